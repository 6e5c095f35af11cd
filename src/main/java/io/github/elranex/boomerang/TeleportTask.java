/*
 * Scheduled task that moves a player to a fixed location and then removes them from the plugin's
 * collection of players waiting on a teleport.
 */
package io.github.elranex.boomerang;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

class TeleportTask extends BukkitRunnable {

    final Player player;
    final Location location;
    final Commands commands;

    TeleportTask(Commands commands, Player player, Location location) {
        super();
        this.commands = commands;
        this.player = player;
        this.location = location;
    }

    @Override
    public void run() {
        // Fall distance is cleared first so falling built up before the move is not carried to the
        // new location.
        player.setFallDistance(0F);
        player.teleport(location, PlayerTeleportEvent.TeleportCause.UNKNOWN);
        commands.plugin.teleportingPlayers.remove(player);
    }
}
