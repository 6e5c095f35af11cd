/*
 * Removes a named warp through the plugin settings, or lists the stored warp names when called
 * without arguments. Construction also hooks a warp-name tab completer onto the delwarp command.
 * Any sender may run it, the console included, since no player check is made.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.commands.tabcomplete.WarpTabComplete;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * This class implements CommandExecutor to implement command to remove warps.
 */
public class CommandDelWarp implements CommandExecutor {

    private final Boomerang plugin;

    public CommandDelWarp(Boomerang plugin) {
        this.plugin = plugin;

        // set tab completer
        plugin.getCommand("delwarp").setTabCompleter(new WarpTabComplete(plugin));
    }

    /**
     * Command method to remove warp.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true | false
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // More than one argument returns false, so Bukkit prints the usage line.
        if (args.length > 1) {        // Must be 1 or zero arguments
            return false;
        }

        // The same set serves both the listing and the membership test.
        Set<String> set = plugin.getSettings().getWarps();

        if (args.length == 0) {
            if (set != null) {        // Display warp list
                // replaceAll with the character class [\\[\\]] deletes every bracket, so [spawn,
                // shop] prints as spawn, shop.
                sender.sendMessage(String.format(ChatColor.YELLOW + "Warps(s): %s",
                        set.toString().replaceAll("[\\[\\]]", "")));
            } else {
                sender.sendMessage(ChatColor.YELLOW + "No warps set.");
            }
        } else {
            // The input is lowercased first, so 'Shop' matches a warp stored as 'shop'.
            String warp = args[0].toLowerCase();
            if (set.contains(warp)) {
                plugin.getSettings().removeWarp(warp);
                sender.sendMessage(ChatColor.YELLOW + "Warp '" + warp + " has been removed.");
            } else {
                // A miss sends the not-found notice followed by the current warp names.
                sender.sendMessage(ChatColor.YELLOW + "Warp '" + warp + "' not found.");
                sender.sendMessage(String.format(ChatColor.YELLOW + "Warps(s): %s",
                        set.toString().replaceAll("[\\[\\]]", "")));
            }
        }
        // Every path past the argument check returns true, whether the warp was found or not.
        return true;
    }
}
