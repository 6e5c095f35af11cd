// Stand-in (stubs/) for the Bukkit API: a boat, a vehicle.
package org.bukkit.entity;

import org.bukkit.Location;

public class Boat extends Entity {
    public Boat(Location location) {
        super(location);
    }
}
