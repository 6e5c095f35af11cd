/*
 * Holds a named box in one world together with a destination string, built from two corner vectors
 * that can be set in either order. Each setter also raises its own flag, and getDefined reports
 * whether both corners exist. getMinVector and getMaxVector take the per-axis minimum and maximum,
 * so the corners need not already be ordered.
 */
package io.github.elranex.boomerang;

import org.bukkit.util.Vector;

/**
 * Simple Cuboid class defined by a left-click and a right-click corner.
 */

public class Cuboid {
	private final String name;
	private final String destination; // Name of warp/biome
	private final String world;
	
    /**
     * Both corners start at (0, 0, 0), so min or max taken before both setters have run will
     * include the origin; check getDefined first.
     */
    private Vector leftClick = new Vector();
    private Vector rightClick = new Vector();
    private Boolean leftClickDefined = false;
    private Boolean rightClickDefined = false;
    
    /**
     * Simple constructor
     *
     * @param name the cuboid name
     * @param destination title of warp or biome name to look up
     * @param world the cuboid world
     */
    public Cuboid(final String name, final String destination, final String world) {
        this.name = name;
        this.destination = destination;
        this.world = world;
    }

    public String getName() {
        return this.name;
    }
    
    public String getDestination() {
        return this.destination;
    }
    
    public String getWorld() {
        return this.world;
    }
    
    /**
     * Keeps the caller's Vector object itself, so later changes made to that object through
     * another reference also move this corner.
     */
    public void setLeftClickVector(Vector vector) {
        leftClick = vector;
        leftClickDefined = true;
    }
    
    public void setRightClickVector(Vector vector) {
        rightClick = vector;
        rightClickDefined = true;
    }

	/**
	 * Each axis is chosen independently: left (5, 70, -3) and right (1, 64, 8) give (1, 64, -3)
	 * here and (5, 70, 8) from getMaxVector.
	 */
	public Vector getMinVector() {
        Vector vector = new Vector();
        
        vector.setX(Math.min(leftClick.getX(), rightClick.getX()));
        vector.setY(Math.min(leftClick.getY(), rightClick.getY()));
        vector.setZ(Math.min(leftClick.getZ(), rightClick.getZ()));
        
        return vector;
    }

    public Vector getMaxVector() {
        Vector vector = new Vector();
        
        vector.setX(Math.max(leftClick.getX(), rightClick.getX()));
        vector.setY(Math.max(leftClick.getY(), rightClick.getY()));
        vector.setZ(Math.max(leftClick.getZ(), rightClick.getZ()));
        
        return vector;
    }
    
    public Boolean getLeftClickDefined() {
        return leftClickDefined;
    }
    
    public Boolean getRightClickDefined() {
        return rightClickDefined;
    }

    /**
     * True only once both setters have run at least once; no method ever clears a flag.
     */
    public Boolean getDefined() {
        return (leftClickDefined && rightClickDefined);
    }
}
