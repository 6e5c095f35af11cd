/*
 * Restores a player's fly speed, flying state and allow-flight flag to the values captured when
 * the task was built; how it is scheduled, for example with runTaskLater, decides when the restore
 * happens.
 */
package io.github.elranex.boomerang.commands;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class FlightRestoreTask extends BukkitRunnable {
	final CommandRandomteleport owner;
	final Player player;
	final float flySpeed;
	final boolean isFlying, allowFlight;
	
	FlightRestoreTask(CommandRandomteleport owner, Player player, float flySpeed, boolean isFlying, boolean allowFlight) {
		this.owner = owner;
		this.player = player;
		this.flySpeed = flySpeed;
		this.isFlying = isFlying;
		this.allowFlight = allowFlight;
	}
	
	@Override
	public void run() {
		player.setFlySpeed(flySpeed);
		player.setFlying(isFlying);
		player.setAllowFlight(allowFlight);
	}
}
