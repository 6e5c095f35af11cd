// Stand-in (stubs/) for a Bukkit server: worlds, players and vehicles, a plugin loaded from its
// plugin.yml, commands, events and a scheduler in ticks. Not a Minecraft server: no network, no
// world generation beyond the flat stand-in worlds.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<World> worlds = List.of(new World("world"), new World("world_nether"));
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /** Like a real server, creates an empty permissions.yml in the working directory. */
    public Server() throws IOException {
        // Each new Server replaces the static one here. Bukkit's own setServer throws once a
        // server has been set.
        Bukkit.server = this;
        new File("permissions.yml").createNewFile();
    }

    /** Reads plugin.yml through the loader, declares its commands, creates and enables its main class. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        for (Map.Entry<?, ?> command : declared.entrySet()) {
            Map<?, ?> details = command.getValue() instanceof Map ? (Map<?, ?>) command.getValue() : Map.of();
            String name = command.getKey().toString();
            commands.put(name.toLowerCase(), new PluginCommand(name, String.valueOf(details.get("usage"))));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, String.valueOf(description.get("name")));
        plugins.add(plugin);
        System.out.println("[console] Enabling " + description.get("name") + " v" + description.get("version"));
        // This stub goes straight to onEnable, while Bukkit calls the plugin's onLoad first.
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins)
            plugin.onDisable();
        plugins.clear();
    }

    public Player join(String name) {
        return new Player(name, worlds.get(0).getSpawnLocation());
    }

    public World getWorld(String name) {
        for (World world : worlds)
            if (world.getName().equalsIgnoreCase(name))
                return world;
        return null;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Player> getOnlinePlayers() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).collect(Collectors.toList());
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** One tick: due tasks run, then players in the air fall. */
    public void tick() {
        scheduler.tick();
        for (Player player : getOnlinePlayers())
            player.fall();
    }

    /** Runs a command line without its '/'; false when no such command exists. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equalsIgnoreCase("minecraft:setblock"))
            return setBlock(sender, args);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, words[0], args))
                for (String line : command.getUsage().replace("<command>", words[0]).split("\n"))
                    sender.sendMessage(line);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** The server's own setblock: x y z block, in the sender's world. */
    private boolean setBlock(CommandSender sender, String[] args) {
        World world = sender instanceof Player ? ((Player) sender).getWorld() : worlds.get(0);
        try {
            Material type = Material.valueOf(args[3].replace("minecraft:", "").toUpperCase());
            world.getBlockAt(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2])).setType(type);
            sender.sendMessage("Block placed");
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
            sender.sendMessage("Usage: /setblock <x> <y> <z> <block>");
        }
        return true;
    }

    /** The completions of the line's last word; with no tab completer, the players' names. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        List<String> completions = command == null || command.getTabCompleter() == null ? null
                : command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (completions == null) {
            completions = new ArrayList<>();
            for (Player player : getOnlinePlayers())
                if (player.getName().toLowerCase().startsWith(words[words.length - 1].toLowerCase()))
                    completions.add(player.getName());
        }
        return completions;
    }

    /** Something breaks the vehicle; returns whether it survived. */
    public boolean destroyVehicle(Entity vehicle, Entity attacker) {
        VehicleDestroyEvent event = new VehicleDestroyEvent(vehicle, attacker);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            vehicle.eject();
            entities.remove(vehicle);
        }
        return event.isCancelled();
    }
}
