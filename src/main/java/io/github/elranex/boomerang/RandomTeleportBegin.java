package io.github.elranex.boomerang;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * BukkitRunnable that teleports a player to a random location, optionally restricted to a biome.
 */

public class RandomTeleportBegin extends BukkitRunnable {
	private final Boomerang plugin;
	private final Player player;
	private final Location fromLocation;
    private final String biomeName; // null when no biome is required
    private final double minX;
    private final double maxX;
    private final double minZ;
    private final double maxZ;
	
	private Vector vector;
	private Location location;
	
	/**
	 * Constructor
	 * 
	 * @param plugin the executing plugin
	 * @param player the player to teleport
	 * @param biomeName the type of biome to teleport to (null for any biome)
	 * @param minX the teleport zone x-axis minimum limit
	 * @param maxX the teleport zone x-axis maximum limit
	 * @param minZ the teleport zone z-axis minimum limit
	 * @param maxZ the teleport zone z-axis maximum limit
	 */
	RandomTeleportBegin(Boomerang plugin, final Player player, String biomeName, double minX, double maxX, double minZ, double maxZ) {
		this.plugin = plugin;
		this.player = player;
		// Cloned so later moves of the player don't change the return point used when the biome
		// search gives up.
		this.fromLocation = player.getLocation().clone();
		this.biomeName = biomeName;
		this.minX = minX;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxZ = maxZ;
	}
	
	@Override
	public void run() {
		if (biomeName != null) {
			location = player.getLocation();
			// The search loop watches the player's height, and the player falls from here while it
			// runs, so falling below y=500 acts as the search timeout.
			location.setY(10000); // Keep the player high up while searching
			player.sendMessage(ChatColor.GOLD + "Searching for biome...");
			player.teleport(location);
		}
		
		do {
			// Give up once the player has fallen below y=500 while searching
			if (biomeName != null && player.getLocation().getY() < 500) {
				// The return teleport is scheduled as a task on the server thread instead of being
				// done here.
				new BukkitRunnable() {
					@Override
					public void run() {
						player.sendMessage(ChatColor.GOLD + "Cannot find destination in time. Teleport cancelled.");
						player.setFallDistance(0);
						player.teleport(fromLocation, PlayerTeleportEvent.TeleportCause.UNKNOWN); // Sending player back to starting location.
						plugin.teleportingPlayers.remove(player);
					}
				}.runTask(plugin);
				return;
			}
			
			vector = Vector.getRandom();
			// Vector.getRandom() yields components in [0,1), so this scales x into [minX, maxX):
			// with minX -1000 and maxX 1000, 0.25 becomes -500.
			vector.setX(vector.getX() * (maxX - minX) + minX);
			vector.setZ(vector.getZ() * (maxZ - minZ) + minZ);
			// The y taken from the random vector is replaced by the highest block at that column.
			vector.setY(player.getWorld().getHighestBlockYAt(new Location(player.getWorld(), vector.getX(), 128, vector.getZ())));
			location = vector.toLocation(player.getWorld());
		} while(!location.getBlock().getRelative(0, -1, 0).getType().isSolid() || !location.getBlock().isEmpty() || !location.getBlock().getRelative(0, 1, 0).isEmpty() || (biomeName != null && (biomeName.endsWith("*") ? !location.getBlock().getBiome().name().contains(biomeName.substring(0, biomeName.indexOf('*'))) : !location.getBlock().getBiome().name().equals(biomeName)))); // Randomly generate vector until resulting location is air with valid spawn location, and biome requirements are met.
		// Flooring keeps the block that was checked, also for negative coordinates.
		location.setX(Math.floor(location.getX()) + 0.5); // Center on the block.
		location.setZ(Math.floor(location.getZ()) + 0.5); // Center on the block.
		
		// The copy keeps the real ground height, because location's y is overwritten to 10000
		// next.
		final Location ground = location.clone();
		
		player.sendMessage(ChatColor.GOLD + "Teleporting...");
		location.setY(10000);
		player.teleport(location, biomeName == null ? PlayerTeleportEvent.TeleportCause.PLUGIN : PlayerTeleportEvent.TeleportCause.UNKNOWN); // Teleport above the destination first; the final teleport follows 20 ticks later.

		new BukkitRunnable() {
			@Override
			public void run() {
				// Fall distance is cleared so the drop from y=10000 causes no fall damage on
				// landing.
				player.setFallDistance(0);
				player.teleport(ground, PlayerTeleportEvent.TeleportCause.UNKNOWN);
				// The player stays in teleportingPlayers until this final teleport runs.
				plugin.teleportingPlayers.remove(player); // Allow re-teleporting after player teleports safely to ground level.
			}
		}.runTaskLater(plugin, 20); // Deferred by 20 ticks.
	}
}
