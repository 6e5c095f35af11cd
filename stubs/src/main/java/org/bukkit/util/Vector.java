// Stand-in (stubs/) for the Bukkit API: a point or direction, saved in YAML as a tagged map.
package org.bukkit.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Two vectors with equal components are not equal here, because equals and hashCode come from
 * Object; Bukkit compares the components.
 */
public class Vector implements ConfigurationSerializable {
    private double x;
    private double y;
    private double z;

    public Vector() {
        this(0, 0, 0);
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector setX(double x) {
        this.x = x;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector setZ(double z) {
        this.z = z;
        return this;
    }

    public Vector zero() {
        return setX(0).setY(0).setZ(0);
    }

    public boolean isInAABB(Vector min, Vector max) {
        return x >= min.x && x <= max.x && y >= min.y && y <= max.y && z >= min.z && z <= max.z;
    }

    public Location toLocation(World world) {
        return new Location(world, x, y, z);
    }

    public static Vector getMinimum(Vector a, Vector b) {
        return new Vector(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z));
    }

    public static Vector getMaximum(Vector a, Vector b) {
        return new Vector(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    /** Each component in [0, 1). */
    public static Vector getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return new Vector(random.nextDouble(), random.nextDouble(), random.nextDouble());
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("x", x);
        map.put("y", y);
        map.put("z", z);
        return map;
    }

    /**
     * A missing x, y or z throws NullPointerException here; Bukkit's Vector uses 0 for a missing
     * component.
     */
    public static Vector deserialize(Map<?, ?> map) {
        return new Vector(((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
    }
}
