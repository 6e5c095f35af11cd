/*
 * Creates a named warp from a player's command argument, lowercasing the name, and saves it only
 * if plugin.warps has no warp under that name yet.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.BoomerangWarp;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetwarp implements CommandExecutor {

    private final Boomerang plugin;

    public CommandSetwarp(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        // Non-player senders get a message and true, so no usage text is shown for them.
        if(!(sender instanceof Player)) {
            sender.sendMessage("Boomerang commands must be sent from in-game player.");
            return true;
        }

        Player player = (Player) sender;

        if(args.length == 1) {
            // Lowercasing makes "Home" and "home" the same name in the duplicate check.
            BoomerangWarp warp = new BoomerangWarp(args[0].toLowerCase(), player);
            if(!plugin.warps.containsKey(warp.getName())) {
                BoomerangWarp.save(warp, plugin);
                sender.sendMessage(ChatColor.GREEN + "Warp set");
            } else {
                sender.sendMessage(ChatColor.GOLD + "Warp already exists.");
            }
            return true;
        }
        // Any argument count other than one returns false, so Bukkit shows the command's usage.
        return false;
    }
}
