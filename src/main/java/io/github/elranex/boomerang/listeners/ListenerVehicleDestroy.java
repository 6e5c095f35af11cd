package io.github.elranex.boomerang.listeners;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleDestroyEvent;

/**
 * <b>boomerang</b> <i>Listener</i><br>
 *
 * <p>
 * Handles preventing boats ridden by players from being broken by anything other than a player
 * </p>
 */
public class ListenerVehicleDestroy implements Listener {
    private final Boomerang plugin;
    
    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public ListenerVehicleDestroy(Boomerang plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Fires when a vehicle is destroyed
     * @param e {@link VehicleDestroyEvent} that fired
     */
    @EventHandler
    public void onVehicleDestroy(VehicleDestroyEvent e) {
        // Only boats with a player aboard are protected. Damage with no attacker, or with a
        // non-player attacker, is cancelled.
        if( (e.getVehicle() instanceof Boat)
                && (e.getVehicle().getPassenger() instanceof Player)
                && !(e.getAttacker() instanceof Player) ) {
            e.setCancelled(true);
        }
    }
}
