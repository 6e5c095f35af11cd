package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Simple class that sets the boomerang hub to the player's current world.
 */

public class CommandSethub implements CommandExecutor {
	private final Boomerang plugin;

	public CommandSethub(Boomerang plugin) {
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
		final World world = player.getWorld();
		
		// Only the world name is saved, so the hub is that world's spawn, not the player's
		// position.
		plugin.config.set("hub", world.getName());
		plugin.saveConfig();
		player.sendMessage(ChatColor.GREEN + "Hub set.");
		
		return true;
	}
}
