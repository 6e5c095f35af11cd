/*
 * Deletes a named portal from the plugin settings, or lists the stored portals when no name is
 * given. Building it also installs a portal-name tab completer on the delportal command. Only
 * players may run it, and every reply goes back to the sender.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.commands.tabcomplete.PortalTabComplete;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * This class implements CommandExecutor to implement commands to remove
 * portals.
 */
public class CommandDelPortal implements CommandExecutor {

    private final Boomerang plugin;

    public CommandDelPortal(Boomerang plugin) {
        this.plugin = plugin;

        // set tab completer
        plugin.getCommand("delportal").setTabCompleter(new PortalTabComplete(plugin));
    }

    /**
     * Command method to remove portal.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true | false
     */

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders get an error but true, so Bukkit prints no usage text for them.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "ERROR: delportal cannot be called from console.");
            return true;
        }

        // Returning false here makes Bukkit show the command's usage.
        if (args.length > 1) {        // Must be 1 or zero arguments
            return false;
        }
        Set<String> set = plugin.getSettings().getPortals();
        if (args.length == 0) {
            if (set != null) {        // Display portal list
                // The regex deletes both square brackets from the set's text, turning [a, b] into
                // a, b.
                sender.sendMessage(String.format(ChatColor.YELLOW + "Portals(s): %s",
                        set.toString().replaceAll("[\\[\\]]", "")));
            } else {
                sender.sendMessage(ChatColor.YELLOW + "No portals set.");
            }
        } else {
            // The name is lowercased before the lookup, so typing 'Spawn' finds an entry stored as
            // 'spawn'.
            String portal = args[0].toLowerCase();
            if (set.contains(portal)) {
                plugin.getSettings().removePortal(portal);
                sender.sendMessage(ChatColor.YELLOW + "Portal '" + portal + " has been removed.");
            } else {
                // On a miss the current names are listed as well, so the sender can retry with one
                // of them.
                sender.sendMessage(ChatColor.YELLOW + "Portal '" + portal + "' not found.");
                sender.sendMessage(String.format(ChatColor.YELLOW + "Portal(s): %s",
                        set.toString().replaceAll("[\\[\\]]", "")));
            }
        }
        return true;
    }
}
