/*
 * Reloads the plugin configuration and sends a green confirmation to whoever issued the command,
 * ignoring any arguments; returning true tells Bukkit the command was handled, so no usage text
 * appears.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Simple class that handles the config reload command.
 */

public class BoomerangReload implements CommandExecutor {
	private final Boomerang plugin;

	public BoomerangReload(Boomerang plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		// Reads config.yml from disk again.
		plugin.reloadConfig();

		sender.sendMessage(ChatColor.GREEN + "Config reloaded.");
		
		return true;
	}
}
