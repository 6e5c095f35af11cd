package io.github.elranex.boomerang;

import io.github.elranex.boomerang.types.PortalType;
import io.github.elranex.boomerang.types.RtpType;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * A view over the plugin's warps, portals and rtps, as the commands, tab completers and listeners
 * read and change them. Name sets are never null.
 */
public class Settings {
    private final Boomerang plugin;

    public Settings(Boomerang plugin) {
        this.plugin = plugin;
    }

    public Set<String> getWarps() {
        // Returns a sorted copy, so callers cannot change the plugin's map through it and names
        // come out in order.
        return new TreeSet<>(plugin.warps.keySet());
    }

    /**
     * Returns null for an unknown warp.
     */
    public Location getWarp(String name) {
        BoomerangWarp warp = plugin.warps.get(name);
        return warp == null ? null : warp.getLocation();
    }

    public void removeWarp(String name) {
        BoomerangWarp.remove(name, plugin);
    }

    public Set<String> getPortals() {
        return new TreeSet<>(plugin.portals.keySet());
    }

    /**
     * Returns null for an unknown portal.
     */
    public PortalType getPortal(String name) {
        BoomerangPortal portal = plugin.portals.get(name);
        if (portal == null)
            return null;

        // Builds a new PortalType on each call, with the tp point placed in the portal's world.
        return new PortalType(portal.getMin(), portal.getMax(), portal.getTp().toLocation(Bukkit.getWorld(portal.getWorld())), portal.getWarp());
    }

    public void removePortal(String name) {
        BoomerangPortal.remove(name, plugin);
    }

    public Set<String> getRtps() {
        ConfigurationSection section = plugin.config.getConfigurationSection("rtps");
        // With no rtps section yet, this gives an empty set, never null.
        return section == null ? new TreeSet<>() : new TreeSet<>(section.getKeys(false));
    }

    /**
     * A null argument removes that key, and getRtp then reads it as 0.
     */
    public void setRtp(Player player, String name, Double x, Double z, Integer min, Integer max) {
        plugin.config.set("rtps." + name + ".world", player.getWorld().getName());
        plugin.config.set("rtps." + name + ".x", x);
        plugin.config.set("rtps." + name + ".z", z);
        plugin.config.set("rtps." + name + ".min", min);
        plugin.config.set("rtps." + name + ".max", max);
        plugin.saveConfig();
    }

    /**
     * A random place between min and max blocks from the rtp's centre, at the height a player
     * stands on the ground; null for an unknown rtp.
     */
    public Location getRtp(String name) {
        ConfigurationSection section = plugin.config.getConfigurationSection("rtps." + name);
        if (section == null)
            return null;

        RtpType rtp = new RtpType(section.getString("world"), section.getDouble("x"), section.getDouble("z"), section.getInt("min"), section.getInt("max"));
        World world = Bukkit.getWorld(rtp.getWorld());
        // Angle and distance are drawn separately, so places crowd toward the inner edge. Min need
        // not be below max: min 10 and max 5 give distances in (5, 10].
        double angle = Math.random() * 2 * Math.PI;
        double distance = rtp.getMin() + Math.random() * (rtp.getMax() - rtp.getMin());
        Location location = new Location(world, rtp.getX() + distance * Math.cos(angle), 0, rtp.getZ() + distance * Math.sin(angle));
        // y is taken from the highest block at that x and z.
        location.setY(world.getHighestBlockYAt(location));

        return location;
    }

    public void removeRtp(String name) {
        // Setting null removes the whole rtp section.
        plugin.config.set("rtps." + name, null);
        plugin.saveConfig();
    }

    /**
     * The spawn of the first world.
     */
    public Location getSpawn() {
        // Bukkit lists the default world first.
        return plugin.getServer().getWorlds().get(0).getSpawnLocation();
    }

    public List<String> getParticles() {
        // A missing key gives an empty list.
        return plugin.config.getStringList("particles");
    }
}
