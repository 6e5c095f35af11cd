/*
 * Runs the plugin: onEnable first reads config.yml, then loads the warps, portals and collected
 * biomes from it, wires every command and tab completer, registers the listeners and schedules the
 * biome tasks. Commands and listeners get this instance and read or change its public maps
 * directly, so those maps are the shared state. The order in onEnable matters because
 * BoomerangWarp.load and BoomerangPortal.load read the config field, which is set only after
 * getConfig runs. Random teleports start here and run off the main thread, and teleportingPlayers
 * stops a player from starting a second search.
 */
package io.github.elranex.boomerang;

import io.github.elranex.boomerang.builtincommands.CommandSetblock;
import io.github.elranex.boomerang.commands.BoomerangReload;
import io.github.elranex.boomerang.commands.CommandBoomerang;
import io.github.elranex.boomerang.commands.CommandCancel;
import io.github.elranex.boomerang.commands.CommandDelPortal;
import io.github.elranex.boomerang.commands.CommandDelRtp;
import io.github.elranex.boomerang.commands.CommandDelWarp;
import io.github.elranex.boomerang.commands.CommandDelhub;
import io.github.elranex.boomerang.commands.CommandHub;
import io.github.elranex.boomerang.commands.CommandListbiomes;
import io.github.elranex.boomerang.commands.CommandPermissions;
import io.github.elranex.boomerang.commands.CommandRandomteleport;
import io.github.elranex.boomerang.commands.CommandSetRtp;
import io.github.elranex.boomerang.commands.CommandSethub;
import io.github.elranex.boomerang.commands.CommandSetportal;
import io.github.elranex.boomerang.commands.CommandSetwarp;
import io.github.elranex.boomerang.commands.tabcomplete.SetportalTabComplete;
import io.github.elranex.boomerang.listeners.ListenerPlayerInteract;
import io.github.elranex.boomerang.listeners.ListenerPlayerMove;
import io.github.elranex.boomerang.listeners.ListenerPlayerPreprocessCommand;
import io.github.elranex.boomerang.listeners.ListenerVehicleDestroy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The plugin's main class: holds the warps, portals and collected biomes, and registers the
 * commands, tab completers and listeners.
 */
public class Boomerang extends JavaPlugin {
    /**
     * Holds the object getConfig returned. reloadConfig refreshes it, so code that reads it after
     * a reload sees the new values.
     */
    public FileConfiguration config;
    public BoomerangBiomeList biomeList;
    public Map<String, BoomerangPortal> portals = new HashMap<>();
    /**
     * Keyed by player UUID, so each player has at most one portal in progress.
     * ListenerPlayerInteract fills its corners and saves it once both are set.
     */
    public Map<UUID, BoomerangPortal> newPortals = new HashMap<>(); // portals under construction
    public Map<String, BoomerangWarp> warps = new HashMap<>();
    /**
     * A player is added before the async search is scheduled. While the player stays in the set,
     * randomTeleport refuses further requests.
     */
    public Set<Player> teleportingPlayers = new HashSet<>(); // random teleports under way
    /**
     * Stays -1 when the configured interval is not positive, because then no collection task is
     * scheduled.
     */
    public int biomeCollectTask = -1; // scheduler task id

    /**
     * Settings keeps only this reference and reads the maps and config on each call, so it sees
     * the data that onEnable loads later.
     */
    private final Settings settings = new Settings(this);

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no file exists yet, so an edited file is kept.
        saveDefaultConfig();
        // Must come before the loads below, since they read plugin.config.
        config = getConfig();
        // Built before load() so load fills this instance, which the tasks scheduled below also
        // use.
        biomeList = new BoomerangBiomeList(this);
        BoomerangWarp.load(this);
        BoomerangPortal.load(this);
        biomeList.load();

        getCommand("sethub").setExecutor(new CommandSethub(this));
        getCommand("hub").setExecutor(new CommandHub(this));
        getCommand("delhub").setExecutor(new CommandDelhub(this));
        getCommand("setwarp").setExecutor(new CommandSetwarp(this));
        getCommand("delwarp").setExecutor(new CommandDelWarp(this));
        getCommand("setportal").setExecutor(new CommandSetportal(this));
        getCommand("setportal").setTabCompleter(new SetportalTabComplete(this));
        getCommand("cancel").setExecutor(new CommandCancel(this));
        getCommand("delportal").setExecutor(new CommandDelPortal(this));
        getCommand("setrtp").setExecutor(new CommandSetRtp(this));
        getCommand("delrtp").setExecutor(new CommandDelRtp(this));
        getCommand("rtp").setExecutor(new CommandRandomteleport(this));
        getCommand("boomerang").setExecutor(new CommandBoomerang(this));
        getCommand("reload").setExecutor(new BoomerangReload(this));
        getCommand("listbiomes").setExecutor(new CommandListbiomes(this));
        getCommand("setblock").setExecutor(new CommandSetblock(this));
        getCommand("permissions").setExecutor(new CommandPermissions(this));
        // One executor instance is shared by the six command names listed next.
        Commands commands = new Commands(this);
        for (String name : new String[] {"setspawn", "spawn", "warp", "portal", "fly", "randomteleport"})
            getCommand(name).setExecutor(commands);

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new ListenerPlayerMove(this), this);
        pluginManager.registerEvents(new ListenerPlayerInteract(this), this);
        pluginManager.registerEvents(new ListenerVehicleDestroy(this), this);
        pluginManager.registerEvents(new ListenerPlayerPreprocessCommand(), this);

        BukkitScheduler scheduler = getServer().getScheduler();
        // Interval in seconds, as /boomerang rtpstart reads it.
        int biomeCollectInterval = config.getInt("biomeCollect.interval", 0);
        if (biomeCollectInterval > 0)
            biomeCollectTask = scheduler.scheduleSyncRepeatingTask(this, new BiomeCollectTask(this), 0L, 20L * biomeCollectInterval);
        // Both delay and period are 6000 ticks, so the first save happens only after one full
        // period and not at enable. The task id is not kept.
        scheduler.scheduleSyncRepeatingTask(this, new BiomeSaveTask(this), 6000L, 6000L); // every five minutes
    }

    @Override
    public void onDisable() {
        // Writes the collected biomes on shutdown as well as on the periodic save, so places found
        // since the last save are not lost.
        biomeList.save();
    }

    /**
     * Reads config.yml from disk again; config is then the new one.
     */
    @Override
    public void reloadConfig() {
        // After the superclass reloads, getConfig returns a new object, so the field must be
        // reassigned or readers would keep the old values.
        super.reloadConfig();
        config = getConfig();
    }

    public Settings getSettings() {
        return settings;
    }

    public void teleportPlayer(Player player, String worldName) {
        // Looks the world up by its exact name and hands it to the overload below.
        teleportPlayer(player, getServer().getWorld(worldName));
    }

    /**
     * Sends the player to the world's spawn.
     */
    public void teleportPlayer(Player player, World world) {
        // The message is chosen by teleport's boolean result, which is false when the teleport
        // does not happen.
        if (player.teleport(world.getSpawnLocation()))
            player.sendMessage(ChatColor.GOLD + "Woosh...");
        else
            player.sendMessage(ChatColor.GOLD + "Cannot go to spawn.");
    }

    /**
     * A biome named exactly, or, for a name ending in '*', one containing the part before it: the
     * rule RandomTeleportBegin searches with.
     */
    public boolean biomeExists(String name) {
        for (Biome biome : Biome.values())
            if (name.endsWith("*") ? biome.name().contains(name.substring(0, name.indexOf('*'))) : biome.name().equals(name))
                return true;

        return false;
    }

    /**
     * Searches a random place in the configured box, in the biome if one is named, asynchronously;
     * one search per player at a time.
     */
    public void randomTeleport(CommandSender sender, Player player, String biomeName) {
        // Checked before anything is scheduled, so a duplicate request gets a message and no
        // second search starts.
        if (teleportingPlayers.contains(player)) {
            sender.sendMessage(ChatColor.GOLD + "A random teleport is already under way.");
            return;
        }

        // Added before the task is queued, so a second call that arrives before the async task
        // begins is still refused.
        teleportingPlayers.add(player);
        // The box bounds are read on every call, so a reloaded config takes effect for the next
        // search; a missing key reads as 0.0.
        new RandomTeleportBegin(this, player, biomeName, config.getDouble("randomTeleport.min.x"), config.getDouble("randomTeleport.max.x"),
                config.getDouble("randomTeleport.min.z"), config.getDouble("randomTeleport.max.z")).runTaskAsynchronously(this);
    }

    /**
     * Sends the player to a place of the biome from the collected biome list.
     */
    public void teleportToCollectedBiome(String biomeName, Player player) {
        // Returns null when nothing is collected for the biome, which gives the first of the three
        // replies.
        Location location = biomeList.getRandomLocationForBiomeName(biomeName);

        if (location == null) {
            player.sendMessage(ChatColor.GOLD + "No place found for that biome.");
        } else if (player.teleport(location)) {
            player.sendMessage(ChatColor.GOLD + "Woosh...");
        } else {
            player.sendMessage(ChatColor.GOLD + "Cannot teleport.");
        }
    }
}
