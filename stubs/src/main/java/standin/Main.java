// The stand-in server's start (stubs/): loads a plugin jar as a Bukkit server does, puts player
// Steve at the spawn of "world", ticks 20 times a second and reads input lines: see README.md.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Ticks run on a daemon thread, and each input line runs while holding the server object's lock,
 * so a line never runs in the middle of a tick. The "wait n" command sleeps n times 50 ms outside
 * that lock, which lets the ticks continue. The "stop" command or the end of input disables the
 * plugins under the lock and then exits.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar server.jar <plugin jar>");
            System.exit(2);
        }
        Server server = new Server();
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader()));
        Player steve = server.join("Steve");
        steve.setOp(true);

        Thread ticker = new Thread(() -> {
            while (true) {
                synchronized (server) {
                    server.tick();
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        ticker.setDaemon(true);
        ticker.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].equals("wait"))
                    Thread.sleep(50L * Long.parseLong(words[1]));
                else
                    synchronized (server) {
                        run(server, steve, line.stripLeading(), words);
                    }
            } catch (RuntimeException ex) {
                System.out.println("Cannot read '" + line + "': " + ex);
            }
        }
        synchronized (server) {
            server.disablePlugins();
        }
        System.exit(0);
    }

    private static void run(Server server, Player steve, String line, String[] words) {
        switch (words[0]) {
            case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring(8).replaceFirst("^/", ""));
            case "tab" -> System.out.println("Completions: " + String.join(" ", server.tabComplete(steve, line.substring(4).replaceFirst("^/", ""))));
            case "move" -> steve.move(new Location(steve.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "click" -> steve.click(words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
                    steve.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
            case "ride" -> (words[1].equals("horse") ? new Horse(steve.getLocation()) : new Boat(steve.getLocation())).setPassenger(steve);
            case "break" -> System.out.println(steve.getVehicle() == null ? "Steve rides nothing."
                    : server.destroyVehicle(steve.getVehicle(), null) ? "The vehicle survived." : "The vehicle broke.");
            case "join" -> server.join(words[1]);
            case "op" -> steve.setOp(true);
            case "deop" -> steve.setOp(false);
            case "perm" -> steve.addPermission(words[1]);
            case "where" -> {
                Location l = steve.getLocation();
                System.out.printf("Steve is in %s at %.2f %.2f %.2f%n", l.getWorld().getName(), l.getX(), l.getY(), l.getZ());
            }
            case "block" -> {
                Block block = steve.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                System.out.println(block.getType() + " in " + block.getBiome());
            }
            default -> {
                if (line.startsWith("/"))
                    steve.chat(line);
                else
                    System.out.println("Unknown input: " + line);
            }
        }
    }
}
