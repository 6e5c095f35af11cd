/*
 * Turns a target selector string into a list of entities around a reference point taken from the
 * sender: a command block's block, a player's own position, or else the origin of the first loaded
 * world. An empty selector stands for the sending player. A bare @p, @r, @a or @e selects from
 * that point's world. A bracketed form has its key=value pairs read into team, name, type and
 * integer options. Bad input is reported by throwing Error with a message.
 */
package io.github.elranex.boomerang.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * <b>boomerang</b> <i>Utility Class</i><br>
 *
 * <p>
 * Used to parse entity selectors
 * </p>
 */
public class SelectorParser {
    public static List<Entity> parse(Object sender, String targetSelector) {
        Location location;
        if(sender instanceof BlockCommandSender)
            location = ((BlockCommandSender)sender).getBlock().getLocation();
        else if(sender instanceof Player)
            location = ((Player)sender).getLocation();
        else
            location = new Vector().zero().toLocation(Bukkit.getWorlds().get(0));
        
        List<Entity> entities = new ArrayList<>();
        
        if(targetSelector.length() == 0) {
            if(sender instanceof Player) {
                entities.add((Entity)sender);
                return entities;
            } else {
                throw new Error("You must specify which player you wish to perform this action on");
            }
        }
        // Splitting on either bracket gives the selector and its options, e.g. "@a[r=10,team=red]"
        // becomes "@a" and "r=10,team=red"; trailing empty parts are dropped, so "@p[]" is treated
        // as plain "@p".
        String[] target = targetSelector.split("[\\[\\]]");
        
        // Extra brackets, as in "@a[x][y]", give more than two parts and are rejected.
        if(target.length > 2) {
            throw new Error("The entity UUID provided is in an invalid format");
        }
        
        if(target.length == 1) {
            if(target[0].equalsIgnoreCase("@p")) {
                Double distance = 0D;
                Player nearest = null;
                // Like @r, @a and @e, @p searches the sender's world. If that world has no players,
                // null is added to the list.
                for(Player player : location.getWorld().getPlayers()) {
                    if(nearest == null) {
                        nearest = player;
                        distance = player.getLocation().distance(location);
                        continue;
                    }
                    // Only a strictly shorter distance replaces the current pick, so on a tie the
                    // player listed first stays nearest.
                    if(player.getLocation().distance(location) < distance) {
                        nearest = player;
                        distance = player.getLocation().distance(location);
                    }
                }
                
                entities.add(nearest);
            } else if(target[0].equalsIgnoreCase("@r")) {
                Random random = new Random();
                random.setSeed(new Date().getTime());
                // With no players in the world nothing is selected.
                if(location.getWorld().getPlayers().isEmpty())
                    return entities;
                int i = random.nextInt(location.getWorld().getPlayers().size());
                
                entities.add(location.getWorld().getPlayers().get(i));
            } else if(target[0].equalsIgnoreCase("@a")) {
                for(Player player : location.getWorld().getPlayers())
                    entities.add(player);
            } else if(target[0].equalsIgnoreCase("@e")) {
                // @e includes every entity in the world, players and non-players alike.
                entities.addAll(location.getWorld().getEntities());
            } else {
                throw new Error("The entity UUID provided is in an invalid format");
            }
            return entities;
        }
        
        // Option keys other than team, name and type are kept here with integer values; those
        // three are matched ignoring case, while these keys keep the case they were typed in.
        Map<String, Integer> selectors = new HashMap<>();
        String team = null;
        String name = null;
        String type = null;
        
        if(target.length == 2) {
            String[] selectors_array = target[1].split(",");
            for(String selector : selectors_array) {
                // A pair with no value is reported with the invalid-format Error.
                String[] name_value_pair = selector.split("=");
                if(name_value_pair.length < 2)
                    throw new Error("The entity UUID provided is in an invalid format");
                if(name_value_pair[0].equalsIgnoreCase("team"))
                    team = name_value_pair[1];
                else if(name_value_pair[0].equalsIgnoreCase("name"))
                    name = name_value_pair[1];
                else if(name_value_pair[0].equalsIgnoreCase("type"))
                    type = name_value_pair[1];
                else try {
                    // A non-numeric value for such a key, as in "r=far", is reported as an invalid
                    // format.
                    selectors.put(name_value_pair[0], Integer.parseInt(name_value_pair[1]));
                } catch (NumberFormatException ex) {
                    throw new Error("The entity UUID provided is in an invalid format");
                }
            }
        }
        //@todo finish this parser
        return entities;
    }
}
