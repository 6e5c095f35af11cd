/*
 * Stores a named place as a world name plus a coordinate vector, so it can be written under
 * warps.<name> in the config and rebuilt from it. save and remove change the in-memory
 * plugin.warps map and the config together and write the file at once, which keeps the two in
 * step. load fills the map at startup from whatever the config section holds.
 */
package io.github.elranex.boomerang;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class BoomerangWarp {
    String name;
    private final String world;
    /**
     * Only coordinates are kept: toVector drops yaw and pitch, so a warp does not restore the
     * direction the player faced.
     */
    private final Vector location;

    /**
     * A warp where the player stands.
     */
    public BoomerangWarp(String name, Player player) {
        this(name, player.getWorld().getName(), player.getLocation().toVector());
    }

    private BoomerangWarp(String name, String world, Vector location) {
        this.name = name;
        this.world = world;
        this.location = location;
    }

    public String getName() {
        return (name);
    }

    public Location getLocation() {
        // The world is looked up by name on each call, not when the warp is made.
        return (location.toLocation(Bukkit.getWorld(world)));
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new TreeMap<>();
        map.put("name", name);
        map.put("world", world);
        map.put("location", location);

        return map;
    }

    public static BoomerangWarp deserialize(Map<String, Object> map) {
        return (new BoomerangWarp((String) map.get("name"), (String) map.get("world"), (Vector) map.get("location")));
    }

    public static void save(BoomerangWarp warp, Boomerang plugin) {
        plugin.warps.put(warp.name, warp);

        // The config path is built from the name, so saving a warp whose name already exists
        // replaces the old entry in both the map and the file.
        plugin.config.set("warps." + warp.name, warp.serialize());
        plugin.saveConfig();
    }

    public static void remove(String name, Boomerang plugin) {
        plugin.warps.remove(name);

        // Setting a path to null deletes that key from the configuration.
        plugin.config.set("warps." + name, null);
        plugin.saveConfig();
    }

    public static void load(Boomerang plugin) {
        ConfigurationSection section = plugin.config.getConfigurationSection("warps");

        if (section != null) {
            for (String key : section.getKeys(false)) {
                // The map is keyed by the stored "name" value, not by the section key.
                BoomerangWarp warp = BoomerangWarp.deserialize(section.getConfigurationSection(key).getValues(false));
                plugin.warps.put(warp.name, warp);
            }
        }
    }
}
