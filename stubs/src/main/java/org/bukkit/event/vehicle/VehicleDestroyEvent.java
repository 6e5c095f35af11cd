// Stand-in (stubs/) for the Bukkit API: a vehicle is about to be broken; cancelled, it survives.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleDestroyEvent {
    private final Entity vehicle;
    private final Entity attacker;
    private boolean cancelled;

    public VehicleDestroyEvent(Entity vehicle, Entity attacker) {
        this.vehicle = vehicle;
        this.attacker = attacker;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public Entity getAttacker() {
        return attacker;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
