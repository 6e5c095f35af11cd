/*
 * Sends every Biome constant, lowercased, as comma-separated lines. A name joins the current line
 * only while the line length plus the name length is under 54; otherwise the line is sent with a
 * trailing comma and that name starts the next line.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Prints a list of all biome types that can be used for random teleport.
 */

public class CommandListbiomes implements CommandExecutor {
	private final Boomerang plugin;

	public CommandListbiomes(Boomerang plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		String line = "";
		for (Biome biome : Biome.values()) {
			if (line.length() + biome.toString().length() < 54) {
				if (line.length() > 0)
					line += ", ";
				line += biome.toString().toLowerCase();
			} else {
				line += ",";
				sender.sendMessage(ChatColor.LIGHT_PURPLE + line);
				line = biome.toString().toLowerCase();
			}
		}
		// Sends the final partial line, which the loop itself never sends.
		sender.sendMessage(ChatColor.LIGHT_PURPLE + line);

		return true;
	}
}
