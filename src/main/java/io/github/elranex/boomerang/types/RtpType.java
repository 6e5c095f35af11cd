package io.github.elranex.boomerang.types;

/**
 * <b>boomerang</b> <i>Custom Types</i><br>
 *
 * <p>
 * Used for storing random tp coordinates
 * </p>
 */
public class RtpType {
    /**
     * These are boxed types, so any of them may be null if the caller passes null. Callers that
     * unbox them would then throw.
     */
    private final Double x;
    private final Double z;
    /**
     * The min and max are distances from the centre at x and z. Nothing here checks that min is no
     * greater than max.
     */
    private final Integer min;
    private final Integer max;
    private final String world;
    
    /**
     * Create the instance
     * @param x {@link Double} coordinate of the centre of the area of effect
     * @param z {@link Double} coordinate of the centre of the area of effect
     * @param min {@link Integer} minimum distance players will be teleported
     * @param max {@link Integer} maximum distance players will be teleported
     * @param world {@link String} name of the world the RTP was set for
     */
    public RtpType(String world, Double x, Double z, Integer min, Integer max) {
        this.world = world;
        this.x = x;
        this.z = z;
        this.min = min;
        this.max = max;
    }
    
    /**
     * Retrieves the name of the world this RTP was set for
     * @return {@link String}
     */
    public String getWorld() {
        return world;
    }
    
    /**
     * Retrieves min distance players will appear from this co-ordinate
     * @return {@link Integer}
     */
    public Integer getMin() {
        return min;
    }
    
    /**
     * Retrieves max distance players will appear from this co-ordinate
     * @return {@link Integer}
     */
    public Integer getMax() {
        return max;
    }
    
    /**
     * Retrieves x coordinate of the centre of the area of effect
     * @return {@link Double}
     */
    public Double getX() {
        return x;
    }
    
    /**
     * Retrieves z coordinate of the centre of the area of effect
     * @return {@link Double}
     */
    public Double getZ() {
        return z;
    }
}
