package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Simple class that handles the player teleport event (i.e. /rtp).
 */

public class CommandRandomteleport implements CommandExecutor {
	private final Boomerang plugin;

	public CommandRandomteleport(Boomerang plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        Player player = null;
        String biomeName = null;
        int index = 0;

		// Check if the first argument names an online player
		if (args.length > 0) {
	        // The first argument is taken as a target player only when it matches an online
	        // player's name, ignoring case.
	        for (Player p : plugin.getServer().getOnlinePlayers()) {
	            if (p.getName().equalsIgnoreCase(args[0])) {
	                player = p;
	            	break;
	            }
	        }
		}
        if (player == null) {
    		// With no matching player name the sender is the player, so the console must name one.
    		if (!(sender instanceof Player)) {
    			sender.sendMessage("Missing player name");
    			return false;
    		}
    		player = (Player) sender;
        } else {
        	index++;
        }

        if (args.length > (index + 1)) {
            player.sendMessage("Too many arguements in command.");
            return false;
        }
        if (args.length > index) { // Teleport argument exists
			// Biome names are uppercased, so any '*' suffix is kept for wildcard matching.
			biomeName = args[index].toUpperCase();
			
			if (!plugin.biomeList.biomeExists(biomeName)) { // Teleport argument does not contain a biome name
				player.sendMessage("Biome not found.");
			} else {
				plugin.teleportToCollectedBiome(biomeName, player);
			}
        } else { // Missing teleport argument
			player.sendMessage("Missing biome name");
        	return false;
        }
			
		return true;
	}
}
