/*
 * Scheduled task that applies a player's allow-flight, flying and fly-speed values captured at
 * construction, then sends the player "Ding!".
 */
package io.github.elranex.boomerang;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class FlightStateTask extends BukkitRunnable {

    final Player player;
    final boolean flying;
    final boolean allowFlight;
    final float flySpeed;
    final Commands commands;

    FlightStateTask(Commands commands, Player player, boolean flying, boolean allowFlight, float flySpeed) {
        super();
        this.commands = commands;
        this.player = player;
        this.flying = flying;
        this.allowFlight = allowFlight;
        this.flySpeed = flySpeed;
    }

    @Override
    public void run() {
        // allowFlight is applied before flying, since Bukkit rejects setting a player flying while
        // flight is not allowed.
        player.setAllowFlight(allowFlight);
        player.setFlying(flying);
        player.setFlySpeed(flySpeed);
        player.sendMessage("Ding!");
    }
}
