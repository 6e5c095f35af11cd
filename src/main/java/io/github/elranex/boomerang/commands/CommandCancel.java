package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Simple class that cancels the current multi-click portal.
 */

public class CommandCancel implements CommandExecutor {
	private final Boomerang plugin;

	public CommandCancel(Boomerang plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		
		// Check if command is sent from in-game player
		if (!(sender instanceof Player)) {
			sender.sendMessage("Boomerang commands must be sent from in-game player.");
			return true;
		}

		final Player player = (Player) sender;
		
		// newPortals holds at most one portal in progress per player UUID.
		if (plugin.newPortals.containsKey(player.getUniqueId())) { // Player is creating a new portal
			plugin.newPortals.remove(player.getUniqueId());
			player.sendMessage("Portal canceled.");
		} else {
			player.sendMessage("Nothing to cancel.");
		}
		
		return true;
	}
}
