package io.github.elranex.boomerang.types;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * <b>boomerang</b> <i>Custom Types</i><br>
 *
 * <p>
 * Used for storing portal coordinates
 * </p>
 */
public class PortalType {
    /**
     * The min and max corners bound the trigger area, tested inclusively with Vector.isInAABB. The
     * tp location's world is the one a player must be in for the portal to fire.
     */
    private final Vector min;
    private final Vector max;
    private final Location tp;
    /**
     * The warp holds a destination key such as "spawn", "warp.name", "portal.name" or "rtp.name",
     * as resolved by the move listener.
     */
    private final String warp;
    
    /**
     * Create the instance
     * @param min {@link Vector} coordinates of the min co-ordinates of the portal block
     * @param max {@link Vector} coordinates of the max co-ordinates of the portal block
     * @param tp {@link Location} of the linked portal
     * @param warp {@link String} name the linked portal
     */
    public PortalType(Vector min, Vector max, Location tp, String warp) {
        this.min = min;
        this.max = max;
        this.tp = tp;
        this.warp = warp;
    }
    
    /**
     * Retrieves the min co-ordinates of the portal block
     * @return {@link Vector}
     */
    public Vector getMin() {
        return min;
    }
    
    /**
     * Retrieves the max co-ordinates of the portal block
     * @return {@link Vector}
     */
    public Vector getMax() {
        return max;
    }
    
    /**
     * Retrieves the linked portal location
     * @return {@link Location}
     */
    public Location getTp() {
        return tp;
    }
    
    /**
     * Retrieves the linked portal name
     * @return {@link String}
     */
    public String getWarp() {
        return warp;
    }
}
