package io.github.elranex.boomerang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server in a clean working directory with the plugin loaded from its own
 * plugin.yml, and Steve, an operator, at the spawn of "world".
 */
abstract class ServerTest {
    Server server;
    Boomerang plugin;
    Player steve;

    @BeforeEach
    void startServer() throws Exception {
        // Deepest paths first, so each folder is empty by the time File.delete reaches it.
        if (new File("plugins").exists())
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        // Removed so the new Server creates it afresh.
        new File("permissions.yml").delete();
        enable();
    }

    @AfterEach
    void stopServer() throws InterruptedException {
        // Lets no async task of this test run on into the next test's server.
        server.getScheduler().awaitAsyncTasks();
    }

    private void enable() throws Exception {
        server = new Server();
        plugin = (Boomerang) server.loadPlugin(getClass().getClassLoader());
        steve = server.join("Steve");
        steve.setOp(true);
    }

    /** Disables the plugin and starts a new server on the same files. */
    void restart() throws Exception {
        // Async tasks finish before onDisable; plugins and config files stay on disk for the new
        // server.
        stopServer();
        server.disablePlugins();
        enable();
    }

    /** Steve types the line; returns the messages it brought him. */
    List<String> type(String line) {
        int before = steve.getMessages().size();
        steve.chat(line);
        // A copy, since the message list keeps growing and a subList view of it would not survive
        // that.
        return new ArrayList<>(steve.getMessages().subList(before, steve.getMessages().size()));
    }

    /** The console types the line; returns the messages it brought. */
    List<String> console(String line) {
        List<String> messages = server.getConsoleSender().getMessages();
        int before = messages.size();
        server.dispatchCommand(server.getConsoleSender(), line);
        return new ArrayList<>(messages.subList(before, messages.size()));
    }

    void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            // Async work finishes before each tick, so due sync tasks see its results.
            server.getScheduler().awaitAsyncTasks();
            server.tick();
        }
    }

    void move(double x, double y, double z) {
        steve.move(new Location(steve.getWorld(), x, y, z));
    }

    boolean click(Action action, int x, int y, int z) {
        return steve.click(action, steve.getWorld().getBlockAt(x, y, z));
    }

    void assertAt(String world, double x, double y, double z) {
        Location location = steve.getLocation();
        assertEquals(world, location.getWorld().getName());
        assertEquals(x, location.getX(), 1e-9);
        assertEquals(y, location.getY(), 1e-9);
        assertEquals(z, location.getZ(), 1e-9);
    }

    /** A collected place lies in the 16 by 16 blocks east and south of a sample of its biome. */
    void assertNearBiome(String biome, Location location) {
        for (int dx = 0; dx < 16; dx++)
            for (int dz = 0; dz < 16; dz++)
                if (location.getBlock().getRelative(-dx, 0, -dz).getBiome().name().contains(biome))
                    return;
        fail(location.getBlock().getBiome() + " is not near " + biome);
    }

    /** Lets the biome collection run (one sample a second) until every biome is near certain. */
    void collectBiomes() throws InterruptedException {
        // 6000 ticks are 300 seconds, so 300 samples over 20 biomes.
        tick(20 * 300);
    }

    /** Edits config.yml on disk only, as an administrator would. */
    void editConfig(String from, String to) throws IOException {
        Path file = new File(plugin.getDataFolder(), "config.yml").toPath();
        Files.writeString(file, Files.readString(file).replace(from, to));
    }
}
