/*
 * Models a portal: a named box in one world, built from two corner points, together with a warp
 * name and a teleport point. A player starts one as a pending entry keyed by UUID. The corner
 * setters fill the box, and once both corners exist they are ordered so that min holds the smaller
 * coordinate on each axis. Saving puts the portal in the plugin's name map and writes it under
 * portals.<name> in the config, and load rebuilds that map from the config.
 */
package io.github.elranex.boomerang;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class BoomerangPortal {
    private String name;
    private final String world;
    private Vector min;
    private Vector max;
    private final String warp;
    private Boolean isDefined = false;
    private Vector tp;

    public BoomerangPortal(String name, String world, String warp, Vector tp) {
        this.name = name;
        this.world = world;
        this.warp = warp;
        this.tp = tp;
    }

    public String getName() {
        return (name);
    }

    public String getWorld() {
        return(world);
    }

    public String getWarp() {
        return(warp);
    }

    public Vector getTp() {
        return(tp);
    }

    public Vector getMin() {
        return(min);
    }

    public Vector getMax() {
        return(max);
    }

    public Boolean isDefined() {
        return(isDefined);
    }

    /**
     * Corners may arrive in either order; ordering waits until the other corner exists.
     */
    public void setFirstVector(Vector vector) {
        min = vector;
        if (max != null)
            setMinMax();
    }

    public void setSecondVector(Vector vector) {
        max = vector;
        if (min != null)
            setMinMax();
    }

    /**
     * Takes the per-axis minimum and maximum: corners (5,64,5) and (2,70,8) become min (2,64,5)
     * and max (5,70,8). It also marks the portal as defined, which serialize requires.
     */
    public void setMinMax() {
        Vector point1 = min;
        Vector point2 = max;

        min = Vector.getMinimum(point1, point2);
        max = Vector.getMaximum(point1, point2);
        isDefined = true;
    }

    /**
     * Tests the block the player stands in, so fractional positions are floored first; min and max
     * must both be set, or there is no box to test.
     */
    public Boolean playerInPortal(Player player) {
        return(player.getLocation().getBlock().getLocation().toVector().isInAABB(min, max));
    }

    public Map<String, Object> serialize() {
        // Only save portals that have been set.
        if (!isDefined)
            return(null);

        Map<String, Object> map = new TreeMap<>();
        map.put("name", name);
        map.put("world", world);
        map.put("min", min);
        map.put("max", max);
        map.put("warp", warp);
        map.put("tp", tp);

        return map;
    }

    /**
     * Moves the player's pending portal into the saved portals and drops the pending entry; the
     * UUID must have a pending portal.
     */
    public static void save(UUID name, Boomerang plugin) {
        BoomerangPortal newPortal = plugin.newPortals.get(name);
        save(newPortal, plugin);
        plugin.newPortals.remove(name);
    }

    public static void save(BoomerangPortal newPortal, Boomerang plugin) {
        // Keyed by name, so a portal with an existing name replaces the old one in memory and in
        // the config.
        plugin.portals.put(newPortal.name, newPortal);

        Map<String, Object> map = newPortal.serialize();
        plugin.config.set("portals." + newPortal.name, map);
        plugin.saveConfig();
    }

    public static void remove(String name, Boomerang plugin) {
        plugin.portals.remove(name);

        plugin.config.set("portals." + name, null);
        plugin.saveConfig();
    }

  /**
   * Corners are assigned directly rather than through setMinMax, so they are taken as already
   * ordered from when they were saved.
   */
  public static BoomerangPortal deserialize(Map<String, Object> map) {
      String name = (String) map.get("name");
      String world = (String) map.get("world");
      String warp = (String) map.get("warp");
      Vector min = (Vector) map.get("min");
      Vector max = (Vector) map.get("max");
      Vector tp = (Vector) map.get("tp");

      BoomerangPortal portal = new BoomerangPortal(name, world, warp, tp);
      portal.min = min;
      portal.max = max;

     return (portal);
  }

  public static void load(Boomerang plugin) {
      ConfigurationSection section = plugin.config.getConfigurationSection("portals");

      if (section != null) {
          Set<String> portals = section.getKeys(false);

          for (String key : portals) {
              // Each portal is read from its own subsection, and the map key comes from the stored
              // name value rather than from the section key.
              Map<String, Object> map = plugin.config.getConfigurationSection("portals." + key).getValues(true);
              BoomerangPortal portal = BoomerangPortal.deserialize(map);
              plugin.portals.put(portal.name, portal);
          }
      }
  }
}
