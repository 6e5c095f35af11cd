/*
 * Dispatches /boomerang subcommands from a single case-insensitive argument: reload, rtpinfo,
 * rtpstop, rtpstart and test. rtpstop and rtpstart share the task id held in
 * plugin.biomeCollectTask, checking it with the scheduler before cancelling or scheduling. No
 * arguments returns false so Bukkit prints usage; any other input gets an error message but still
 * returns true.
 */
package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.BiomeCollectTask;
import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Simple class that handles the /boomerang subcommands.
 */

public class CommandBoomerang implements CommandExecutor {
	private final Boomerang plugin;

	public CommandBoomerang(Boomerang plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

		if (args.length == 0) {
			return false;
		} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			plugin.reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "Config reloaded.");			
		} else if (args.length == 1 && args[0].equalsIgnoreCase("rtpinfo")) {
			sender.sendMessage("Biomes: ");
			for (String biome : plugin.biomeList.getSortedBiomes()) {
				// Each stored name is turned back into a Biome constant to fetch its list, so the
				// names from getSortedBiomes must match enum constants exactly; the printed number
				// is that list's size.
				sender.sendMessage("   " + biome + ": " + plugin.biomeList.getListOfBiomes(Biome.valueOf(biome)).size());				
			}
		} else if (args.length == 1 && args[0].equalsIgnoreCase("rtpstop")) {
	    	BukkitScheduler scheduler = plugin.getServer().getScheduler();

    		// Whether the task is running is judged only by the id stored in the plugin field.
    		if (scheduler.isQueued(plugin.biomeCollectTask)) {
				scheduler.cancelTask(plugin.biomeCollectTask);
	    		sender.sendMessage(ChatColor.GREEN + "Biome collection task stopped.");
	    	} else {
				sender.sendMessage(ChatColor.GREEN + "Biome collection task was not running.");
			}
		} else if (args.length == 1 && args[0].equalsIgnoreCase("rtpstart")) {
	    	BukkitScheduler scheduler = plugin.getServer().getScheduler();

    		if (scheduler.isQueued(plugin.biomeCollectTask)) {
				sender.sendMessage(ChatColor.GREEN + "Biome collection task is already running.");
	    	} else {
		    	// A missing, zero or negative interval means collection is disabled, so nothing is
		    	// scheduled.
		    	int biomeCollectInterval = plugin.config.getInt("biomeCollect.interval", 0);
		    	if (biomeCollectInterval > 0) {
			    	// Starts with no delay, then repeats; an interval of 30 seconds gives a period
			    	// of 20 * 30 = 600 ticks. The new id replaces the stored one so rtpstop can
			    	// cancel this run.
			    	plugin.biomeCollectTask = scheduler.scheduleSyncRepeatingTask(plugin, new BiomeCollectTask(plugin), 0L, 20L * biomeCollectInterval); // Interval is configured in seconds.
		    		sender.sendMessage(ChatColor.GREEN + "Biome collection task is running.");
		    	} else {
					sender.sendMessage(ChatColor.GREEN + "Cannot start. Biome collection task is disabled in config.");		    		
		    	}
			}
		} else if (args.length == 1 && args[0].equalsIgnoreCase("test")) {
			plugin.biomeList.save();
			
		} else {
			sender.sendMessage("Error in command.");
		}
		
		return true;
	}
}
