// Stand-in (stubs/) for the Bukkit API: something in a world that can ride or be ridden.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    Location location;
    private Entity passenger;
    private Entity vehicle;
    private float fallDistance;

    public Entity(Location location) {
        this.location = location.clone();
        Bukkit.getServer().getEntities().add(this);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** Refused while riding or ridden. */
    public boolean teleport(Location to) {
        if (passenger != null || vehicle != null)
            return false;
        location = to.clone();
        return true;
    }

    /**
     * The cause is ignored and no teleport event is fired, whereas Bukkit fires a
     * PlayerTeleportEvent when a player teleports.
     */
    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        return teleport(to);
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public Entity getPassenger() {
        return passenger;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean setPassenger(Entity entity) {
        eject();
        passenger = entity;
        entity.vehicle = this;
        entity.location = getLocation();
        return true;
    }

    public boolean eject() {
        if (passenger == null)
            return false;
        passenger.vehicle = null;
        passenger = null;
        return true;
    }
}
