/*
 * Teleports a player who moves into a portal's box, checking each portal stored in the plugin
 * settings in turn. A portal applies when the player's world is the world of its tp location and
 * the block the move ends in lies within its min and max vectors; its warp string then picks the
 * destination. A player being handled is held in a list, so further move events for that player
 * that arrive while the loop runs are skipped.
 */
package io.github.elranex.boomerang.listeners;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.types.PortalType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * <b>boomerang</b> <i>Listener</i><br>
 *
 * <p>
 * Handles portals taking effect as a player moves
 * </p>
 */
public class ListenerPlayerMove implements Listener {
    private final Boomerang plugin;
    /**
     * Players whose move is being handled right now; an entry lasts only for the duration of one
     * onPlayerMove call.
     */
    private final List<Player> players;
    
    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public ListenerPlayerMove(Boomerang plugin) {
        this.plugin = plugin;
        players = new ArrayList<>();
    }
    
    /**
     * Fires when a player moves
     * @param e {@link PlayerMoveEvent} that fired
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        if(!players.contains(e.getPlayer())) {
            players.add(e.getPlayer());
            for(String name : plugin.getSettings().getPortals()) {
                PortalType portal = plugin.getSettings().getPortal(name);
                
                // The end location is snapped to its block, e.g. (10.7, 64.0, -3.2) becomes (10,
                // 64, -4), and isInAABB tests each axis inclusively against min and max.
                if(e.getPlayer().getWorld() == portal.getTp().getWorld() 
                        && e.getTo().getBlock().getLocation().toVector().isInAABB(portal.getMin(), portal.getMax())) {

                    Location destination = null;
                    
                    // The prefix is chosen by "spawn", "warp.", "portal.", "rtp." or "!". The
                    // substring offsets 5, 7, 4 and 1 drop exactly those prefixes, e.g. "warp.home"
                    // becomes "home"; "!" alone is any collected biome, "!<biome>" that biome.
                    if(portal.getWarp().startsWith("spawn"))
                        destination = plugin.getSettings().getSpawn();
                    else if(portal.getWarp().startsWith("warp."))
                        destination = plugin.getSettings().getWarp(portal.getWarp().substring(5));
                    else if(portal.getWarp().startsWith("portal.") && plugin.getSettings().getPortal(portal.getWarp().substring(7)) != null)
                        destination = plugin.getSettings().getPortal(portal.getWarp().substring(7)).getTp();
                    else if(portal.getWarp().startsWith("rtp."))
                        destination = plugin.getSettings().getRtp(portal.getWarp().substring(4));
                    else if(portal.getWarp().equals("!"))
                        destination = plugin.biomeList.getRandomLocationForAnyBiome();
                    else if(portal.getWarp().startsWith("!"))
                        destination = plugin.biomeList.getRandomLocationForBiomeName(portal.getWarp().substring(1).toUpperCase());
                    
                    if(destination == null) {
                        e.getPlayer().sendMessage(ChatColor.RED +"Portal destination does not exist");
                        plugin.getLogger().log(Level.WARNING, "Portal destination does not exist ({0})", portal.getWarp());
                        // An unknown destination skips only this portal; the loop goes on to check
                        // the rest.
                        continue;
                    }
                    
                    // The rider is ejected before either is moved and remounted after both arrive
                    // at the destination, so horse and player end up together.
                    if(e.getPlayer().getVehicle() instanceof Horse) {
                        Horse horse = (Horse)e.getPlayer().getVehicle();
                        horse.eject();
                        horse.teleport(destination);
                        e.getPlayer().teleport(destination);
                        horse.setPassenger(e.getPlayer());
                    } else {
                        // Fall distance is cleared so height gathered before the portal does not
                        // turn into fall damage after arrival.
                        e.getPlayer().setFallDistance(0);
                        e.getPlayer().teleport(destination);
                    }
                    
                    e.getPlayer().sendMessage(ChatColor.YELLOW +"Woosh!");
                }
            }
            // Removal happens after every portal has been checked, which reopens handling for this
            // player's next move.
            players.remove(e.getPlayer());
        }
    }
}
