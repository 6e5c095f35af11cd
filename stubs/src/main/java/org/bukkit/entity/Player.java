// Stand-in (stubs/) for the Bukkit API: a player, who types commands, moves, clicks blocks and
// falls to the ground when not flying. Each message is kept and printed, colour codes dropped.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private boolean allowFlight;
    private boolean flying;
    private float flySpeed = 0.1f;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        String text = message.replaceAll("\u00a7.", "");
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    /** Every message received so far, colour codes dropped. */
    public List<String> getMessages() {
        return messages;
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        flying = flying && allowFlight;
    }

    public void setFlying(boolean flying) {
        // Without allowed flight this quietly stays false, while Bukkit throws
        // IllegalArgumentException instead.
        this.flying = flying && allowFlight;
    }

    public void setFlySpeed(float flySpeed) {
        // Any value is kept here, while Bukkit rejects speeds outside -1 to 1.
        this.flySpeed = flySpeed;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The first block in the line of sight that is not see-through, or the last one in range. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation();
        eye.setY(eye.getY() + 1.62);
        double yaw = Math.toRadians(eye.getYaw());
        double pitch = Math.toRadians(eye.getPitch());
        Block block = eye.getBlock();
        for (double d = 0; d <= maxDistance && (transparent == null ? block.isEmpty() : transparent.contains(block.getType())); d += 0.1)
            block = getWorld().getBlockAt((int) Math.floor(eye.getX() - Math.sin(yaw) * Math.cos(pitch) * d),
                    (int) Math.floor(eye.getY() - Math.sin(pitch) * d), (int) Math.floor(eye.getZ() + Math.cos(yaw) * Math.cos(pitch) * d));
        return block;
    }

    /** Types a line: a command starts with '/'. */
    public void chat(String line) {
        // A line without '/' is dropped here, while Bukkit sends it as chat.
        if (line.startsWith("/")) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, line));
            Bukkit.getServer().dispatchCommand(this, line.substring(1));
        }
    }

    /** Moves, with the vehicle ridden, unless a listener teleported the player meanwhile. */
    public void move(Location to) {
        Location before = location;
        Bukkit.getServer().getPluginManager().callEvent(new PlayerMoveEvent(this, to));
        if (location == before) {
            location = to.clone();
            if (getVehicle() != null)
                getVehicle().location = to.clone();
        }
    }

    /** Clicks a block; true when a listener cancelled the click. */
    public boolean click(Action action, Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(this, action, block);
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /** One tick of falling, at most four blocks, onto the first solid block below. */
    public void fall() {
        if (flying || getVehicle() != null)
            return;
        Location to = getLocation();
        int below = (int) Math.ceil(to.getY()) - 1;
        while (below >= to.getY() - 4 && !getWorld().getBlockAt(to.getBlockX(), below, to.getBlockZ()).getType().isSolid())
            below--;
        double landing = Math.max(below + 1, to.getY() - 4);
        if (landing < to.getY()) {
            to.setY(landing);
            move(to);
        }
    }
}
