/*
 * Teleports the sending player to the spawn location of the world whose name is stored under the
 * hub config key. Console senders are refused, and a missing key and a name with no loaded world
 * each get their own message. Every path returns true, so Bukkit never shows usage text.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Simple class that handles the player teleport to hub event (i.e. /hub).
 */

public class CommandHub implements CommandExecutor {
	private final Boomerang plugin;

	public CommandHub(Boomerang plugin) {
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
		
		if (plugin.config.contains("hub")) {
			// getWorld gives null when no loaded world has this name, which the check below turns
			// into a message.
			World world = plugin.getServer().getWorld(plugin.config.getString("hub"));
			if (world != null) {
				player.sendMessage(ChatColor.GOLD + "Woosh...");
				player.teleport(world.getSpawnLocation());
			} else {
				player.sendMessage(ChatColor.GOLD + "World '" + plugin.config.getString("hub") + "' not found.");
			}
		} else {
			player.sendMessage(ChatColor.GOLD + "Hub not found.");
		}

		return true;
	}
}
