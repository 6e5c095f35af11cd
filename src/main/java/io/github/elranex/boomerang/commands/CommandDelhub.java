/*
 * Removes the hub world name from the plugin config and writes the config to disk, so /hub then
 * reports no hub; setting the key to null deletes it, and nothing is saved when the key is absent.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Simple class that handles the deletion of the boomerang hub.
 */

public class CommandDelhub implements CommandExecutor {
	private final Boomerang plugin;

	public CommandDelhub(Boomerang plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		
		if (plugin.config.contains("hub")) {
			plugin.config.set("hub", null);
			plugin.saveConfig();
			sender.sendMessage(ChatColor.GREEN + "Hub deleted.");
		} else {
			sender.sendMessage(ChatColor.GOLD + "Hub not found.");
		}

		return true;
	}
}
