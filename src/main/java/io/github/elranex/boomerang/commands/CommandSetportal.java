/*
 * Creates BoomerangPortal entries for an in-game player, keyed by player UUID in
 * plugin.newPortals. Two- and three-argument forms store a pending portal, whose area is then
 * chosen by left- and right-clicks. The four-argument form builds a square sky portal around the
 * player at once and saves it. A player with a pending portal cannot start another until /cancel
 * removes it.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.BoomerangPortal;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Simple class that handles the creation of a new boomerang portal.
 */

public class CommandSetportal implements CommandExecutor {
	private final Boomerang plugin;

	public CommandSetportal(Boomerang plugin) {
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

		if (plugin.newPortals.containsKey(player.getUniqueId())) { // Player is already creating a portal
			sender.sendMessage(ChatColor.GOLD + "You are already creating a portal. Use /cancel to cancel current portal.");
		} else if (args.length == 2 && args[1].equalsIgnoreCase("rtp")) { // Auto-RTP
			plugin.newPortals.put(player.getUniqueId(), new BoomerangPortal(args[0].toLowerCase(), player.getWorld().getName(), "!", player.getLocation().toVector())); // "!" marks an RTP destination.
			sender.sendMessage(ChatColor.GOLD + "Select portal area using left- and right-click. Use /cancel to cancel current portal.");
		} else if (args.length == 3  && args[1].equalsIgnoreCase("rtp")) { // Auto-RTP with extra argument
			// The third argument follows the marker, so "north rtp desert" stores the destination
			// "!desert".
			plugin.newPortals.put(player.getUniqueId(), new BoomerangPortal(args[0].toLowerCase(), player.getWorld().getName(), "!" + args[2].toLowerCase(), player.getLocation().toVector())); // "!" marks an RTP destination.
			sender.sendMessage(ChatColor.GOLD + "Select portal area using left- and right-click. Use /cancel to cancel current portal.");
		} else if (args.length == 4) { // Pre-determined sky portal
			int yOffset, radius;
			
			try {
				// One is subtracted from the height argument, so a height of 1 puts the portal at
				// the player's own block Y; a radius of -3 becomes 3.
				yOffset = Integer.parseInt(args[2]) - 1;
				radius = Math.abs(Integer.parseInt(args[3]));
			} catch (NumberFormatException e) {
				sender.sendMessage(ChatColor.GOLD + "Cannot parse arguments.");
				return false;
			}
			
			final BoomerangPortal portal = new BoomerangPortal(args[0].toLowerCase(), player.getWorld().getName(), args[1].toLowerCase(), player.getLocation().toVector());
			// Corners span the player's block X and Z plus or minus radius at a single Y; radius 2
			// at block (10, 64, -5) with height 1 gives (8, 64, -7) to (12, 64, -3), a 5 by 5
			// layer.
			portal.setFirstVector(new Vector(player.getLocation().getBlockX() - radius, player.getLocation().getBlockY() + yOffset, player.getLocation().getBlockZ() - radius));
			portal.setSecondVector(new Vector(player.getLocation().getBlockX() + radius, player.getLocation().getBlockY() + yOffset, player.getLocation().getBlockZ() + radius));
			
			BoomerangPortal.save(portal, plugin);
			player.sendMessage(ChatColor.GREEN + "Sky portal created.");
		} else if (args.length == 2) { // Portal creator
			plugin.newPortals.put(player.getUniqueId(), new BoomerangPortal(args[0].toLowerCase(), player.getWorld().getName(), args[1].toLowerCase(), player.getLocation().toVector()));
			sender.sendMessage(ChatColor.GOLD + "Select portal area using left- and right-click. Use /cancel to cancel current portal.");
		} else {
			sender.sendMessage(ChatColor.GOLD + "Missing argument.");
			return false;
		}
		
		return true;
	}
}
