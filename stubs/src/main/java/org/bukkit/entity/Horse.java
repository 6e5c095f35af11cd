// Stand-in (stubs/) for the Bukkit API: a horse, a vehicle.
package org.bukkit.entity;

import org.bukkit.Location;

public class Horse extends Entity {
    public Horse(Location location) {
        super(location);
    }
}
