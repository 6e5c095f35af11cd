/*
 * Deletes a named rtp entry from the plugin settings or, with no argument, lists the stored names.
 * The constructor attaches an rtp-name tab completer to the delrtp command. There is no
 * sender-type check, so the console may run it as well as players.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.commands.tabcomplete.RtpTabComplete;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * This class implements CommandExecutor to implement command to remove rtps.
 */
public class CommandDelRtp implements CommandExecutor {

    private final Boomerang plugin;

    public CommandDelRtp(Boomerang plugin) {
        this.plugin = plugin;

        // set tab completer
        plugin.getCommand("delrtp").setTabCompleter(new RtpTabComplete(plugin));
    }

    /**
     * Command method to remove rtp.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true | false
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Two or more arguments return false, which makes Bukkit print the usage.
        if (args.length > 1) {        // Must be 1 or zero arguments
            return false;
        }

        // The set is fetched once and serves both the listing and the lookup.
        Set<String> set = plugin.getSettings().getRtps();

        if (args.length == 0) {
            if (set != null) {        // Display rtp list
                // Stripping '[' and ']' turns a set printed as [a, b] into the plain list a, b.
                sender.sendMessage(String.format(ChatColor.YELLOW + "Rtps(s): %s",
                        set.toString().replaceAll("[\\[\\]]", "")));
            } else {
                sender.sendMessage(ChatColor.YELLOW + "No rtps set.");
            }
        } else {
            // Lowercasing first means 'Home' and 'home' refer to the same entry.
            String rtp = args[0].toLowerCase();
            if (set.contains(rtp)) {
                plugin.getSettings().removeRtp(rtp);
                sender.sendMessage(ChatColor.YELLOW + "Rtps '" + rtp + " has been removed.");
            } else {
                sender.sendMessage(ChatColor.YELLOW + "Rtp '" + rtp + "' not found.");
                sender.sendMessage(String.format(ChatColor.YELLOW + "Rtps(s): %s",
                        set.toString().replaceAll("[\\[\\]]", "")));
            }
        }
        // Every remaining path returns true, a not-found name included, so usage text appears only
        // for too many arguments.
        return true;
    }
}
