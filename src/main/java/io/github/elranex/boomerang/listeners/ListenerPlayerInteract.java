package io.github.elranex.boomerang.listeners;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.BoomerangPortal;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * <b>boomerang</b> <i>Listener</i><br>
 *
 * <p>
 * Handles the left- and right-click that set the corners of a portal under construction
 * </p>
 */
public class ListenerPlayerInteract implements Listener {
    private final Boomerang plugin;

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public ListenerPlayerInteract(Boomerang plugin) {
        this.plugin = plugin;
    }

    /**
     * Fires when a player clicks; once both corners are set the portal is saved
     * @param e {@link PlayerInteractEvent} that fired
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Only players with a portal under construction are handled; everyone else clicks as
        // usual.
        BoomerangPortal portal = plugin.newPortals.get(e.getPlayer().getUniqueId());
        if(portal == null || e.getClickedBlock() == null)
            return;

        // Corners can be set in either order, and a corner can be set again before the other one
        // is.
        if(e.getAction() == Action.LEFT_CLICK_BLOCK) {
            portal.setFirstVector(e.getClickedBlock().getLocation().toVector());
            e.getPlayer().sendMessage(ChatColor.GOLD +"First corner set.");
        } else if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            portal.setSecondVector(e.getClickedBlock().getLocation().toVector());
            e.getPlayer().sendMessage(ChatColor.GOLD +"Second corner set.");
        } else {
            // Physical actions and other clicks leave the event alone.
            return;
        }
        // Cancelled so the click neither breaks nor uses the block it marks.
        e.setCancelled(true);

        // The portal is saved on whichever click completes the pair of corners.
        if(portal.isDefined()) {
            BoomerangPortal.save(e.getPlayer().getUniqueId(), plugin);
            e.getPlayer().sendMessage(ChatColor.GREEN +"Portal " + portal.getName() + " created.");
        }
    }
}
