/*
 * Handles the plugin's commands for in-game players, dispatching on the command name through one
 * chain of branches. Warps, portals, the hub and spawn are read from and written to the plugin's
 * maps and config. Portal creation only opens a pending entry keyed by the player's UUID, which
 * /cancel clears. Warp and portal names are lowercased before lookup. Returning false makes Bukkit
 * show the command's usage; this happens for wrong arguments and when no branch matches.
 */
package io.github.elranex.boomerang;

import net.minecraft.util.org.apache.commons.lang3.StringUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    final Boomerang plugin;

    private String CommandConfirmation = "";
    private Long CommandConfirmationTime = 0L;

    public Commands(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // Console senders are refused up front because most branches cast the sender to Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Boomerang commands must be sent from in-game player.");
            return true;
        }

        // Config
        if (cmd.getName().equalsIgnoreCase("reload")) {
            plugin.reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "Config reloaded.");
            return true;

            // Set custom spawn.
        } else if (cmd.getName().equalsIgnoreCase("setspawn")) {
            Player player = (Player) sender;
            World world = player.getWorld();
            Location location = player.getLocation();

            // Spawn uses whole-block coordinates one block above the player's Y, so the player's
            // facing and fractional position are not kept.
            world.setSpawnLocation(location.getBlockX(), location.getBlockY() + 1, location.getBlockZ());

            sender.sendMessage(ChatColor.GREEN + "Spawn set.");
            return true;

            // Go to spawn. Optional args 'spawn [world]'.
        } else if (cmd.getName().equalsIgnoreCase("spawn")) {
            Player player = (Player) sender;

            // With one argument, the named world's spawn is used; the name is checked first so an
            // unknown world gets a message instead of a teleport attempt. Any other argument count
            // uses the player's current world.
            if (args.length == 1) {
                if (plugin.getServer().getWorld(args[0]) != null)
                    plugin.teleportPlayer(player, args[0]);
                else
                    sender.sendMessage("World '" + args[0] + "' does not exist.");
            } else {
                plugin.teleportPlayer(player, player.getWorld());
            }

            return true;

            // Config: Set Hub
        } else if (cmd.getName().equalsIgnoreCase("sethub")) {
            Player player = (Player) sender;
            World world = player.getWorld();

            // The hub is stored only as a world name, and /hub later sends players to that world's
            // spawn location.
            plugin.config.set("hub", world.getName());
            plugin.saveConfig();
            sender.sendMessage(ChatColor.GREEN + "Hub set.");
            return true;

        } else if (cmd.getName().equalsIgnoreCase("delhub")) {
            if (plugin.config.contains("hub")) {
                plugin.config.set("hub", null);
                plugin.saveConfig();
                sender.sendMessage(ChatColor.GREEN + "Hub deleted.");
            } else
                sender.sendMessage(ChatColor.GOLD + "Hub not found.");

            return true;

            // Hub: In-game teleport
        } else if (cmd.getName().equalsIgnoreCase("hub")) {
            Player player = (Player) sender;
            if (plugin.config.contains("hub")) {
                // The stored name may refer to a world that is not loaded, hence the null check.
                World world = plugin.getServer().getWorld(plugin.config.getString("hub"));

                if (world != null) {
                    sender.sendMessage(ChatColor.GOLD + "Woosh...");
                    player.teleport(world.getSpawnLocation());
                } else
                    sender.sendMessage("World '" + plugin.config.getString("hub") + "' not found.");
            } else
                sender.sendMessage(ChatColor.GOLD + "Hub not found.");

            return true;

            // Warps
        } else if (cmd.getName().equalsIgnoreCase("setwarp")) {
            Player player = (Player) sender;

            if (args.length == 1) {
                // Warp names are lowercased here and on every lookup, so "Home" and "home" are the
                // same warp; an existing name is never overwritten.
                BoomerangWarp warp = new BoomerangWarp(args[0].toLowerCase(), player);
                if (!plugin.warps.containsKey(warp.name)) {
                    BoomerangWarp.save(warp, plugin);
                    sender.sendMessage(ChatColor.GREEN + "Warp set");
                } else
                    sender.sendMessage(ChatColor.GOLD + "Warp already exists.");
            } else
                return (false);

            return true;

        } else if (cmd.getName().equalsIgnoreCase("delwarp")) {
            if (args.length == 1) {
                String warpName = args[0].toLowerCase();
                if (plugin.warps.containsKey(warpName)) {
                    BoomerangWarp.remove(warpName, plugin);
                    sender.sendMessage(ChatColor.GREEN + "Warp deleted.");
                } else
                    sender.sendMessage(ChatColor.GOLD + "Warp does not exist.");
            } else {
                sender.sendMessage(ChatColor.GOLD + "Missing argument.");
                return(false);
            }

            return true;

        } else if (cmd.getName().equalsIgnoreCase("warp")) {
            Player player = (Player) sender;

            // With no argument or "list", prints only the warps whose boomerang.warps.<name>
            // permission the player holds; any other single argument is taken as a warp name.
            if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("list"))) {
                String warps = ChatColor.GRAY + "Warps:";

                for (BoomerangWarp warp : plugin.warps.values()) {
                    if (player.hasPermission("boomerang.warps." + warp.name))
                        warps = warps + " " + warp.name;
                }

                sender.sendMessage(warps);
            } else if (args.length == 1) {
                    String warpName = args[0].toLowerCase();
                    if (plugin.warps.containsKey(warpName)) {
                        Location location = plugin.warps.get(warpName).getLocation();
                        // Permission is checked before teleport runs, and a false result from
                        // teleport (the move was refused) gives the same failure message.
                        if (!player.hasPermission("boomerang.warps." + warpName.toLowerCase()) || !player.teleport(location))
                            sender.sendMessage(ChatColor.GOLD + "Cannot warp.");
                        else
                            sender.sendMessage(ChatColor.GOLD + "Woosh...");
                    } else
                        sender.sendMessage(ChatColor.GOLD + "Warp does not exist.");
            } else {
                sender.sendMessage("Erroneous argument.");
                return false;
            }

            return true;

            // Portals
        } else if (cmd.getName().equalsIgnoreCase("setportal")) {
            Player player = (Player) sender;
            // One pending portal per player: a second /setportal is refused until the first is
            // finished or cancelled.
            if (!plugin.newPortals.containsKey(player.getUniqueId())) {
                if (args.length == 2) {
                    // The new portal takes the player's current world and position as its teleport
                    // point; its corners are still unset, so it is not yet defined.
                    plugin.newPortals.put(player.getUniqueId(), new BoomerangPortal(args[0].toLowerCase(), player.getWorld().getName(), args[1].toLowerCase(), player.getLocation().toVector()));
                    sender.sendMessage(ChatColor.GOLD + "Select portal area using left- and right-click. Use /cancel to cancel current portal.");
                } else {
                    sender.sendMessage(ChatColor.GOLD + "Missing argument.");
                    return false;
                }
            } else {
                sender.sendMessage(ChatColor.GOLD + "You are already creating a portal. Use /cancel to cancel current portal.");
            }

            return true;
        } else if (cmd.getName().equalsIgnoreCase("delportal")) {
            if (args.length == 1) {
                if (plugin.portals.containsKey(args[0].toLowerCase())) {
                    BoomerangPortal.remove(args[0].toLowerCase(), plugin);
                    sender.sendMessage(ChatColor.GOLD + "Portal deleted.");
                } else
                    sender.sendMessage(ChatColor.GOLD + "Portal does not exist.");
            } else {
                sender.sendMessage(ChatColor.GOLD + "Missing argument.");
                return (false);
            }

            return true;

        } else if (cmd.getName().equalsIgnoreCase("portal")) {
            Player player = (Player) sender;

            // The portal list is not filtered by permission, unlike the warp list.
            if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("list"))) {
                String portals = ChatColor.GRAY + "Portals:";

                for (BoomerangPortal portal : plugin.portals.values()) {
                    portals = portals + " " + portal.getName();
                }

                sender.sendMessage(portals);
            } else if (args.length == 1) {
                String portalName = args[0].toLowerCase();
                if (plugin.portals.containsKey(portalName)) {
                    BoomerangPortal portal = plugin.portals.get(portalName);

                    World world = plugin.getServer().getWorld(portal.getWorld());
                    if (world != null) {
                        // Teleports to the portal's saved tp point in its world; a location built
                        // from a vector has zero yaw and pitch.
                        Location location = portal.getTp().toLocation(plugin.getServer().getWorld(portal.getWorld()));
                        if (player.teleport(location))
                            sender.sendMessage(ChatColor.GOLD + "Woosh...");
                        else
                            sender.sendMessage(ChatColor.GOLD + "Cannot go to portal.");
                    } else
                        sender.sendMessage(ChatColor.GOLD + "World does not exist.");
                } else
                    sender.sendMessage(ChatColor.GOLD + "Portal does not exist.");
            } else {
                sender.sendMessage("Erroneous argument.");
                return false;
            }

            return true;

        } else if (cmd.getName().equalsIgnoreCase("cancel")) {
            Player player = (Player) sender;

            // Dropping the pending entry discards the unfinished portal; nothing has been written
            // to the config for it yet.
            if (plugin.newPortals.containsKey(player.getUniqueId())) {
                plugin.newPortals.remove(player.getUniqueId());
                sender.sendMessage("Portal canceled.");
            } else {
                sender.sendMessage("Nothing to cancel.");
            }

            return true;
        } else if (cmd.getName().equalsIgnoreCase("fly")) {
            Player player = (Player) sender;

            if (player.getAllowFlight()) {
                player.setAllowFlight(false);
                player.sendMessage("Allow Flight disabled.");
            } else {
                player.setAllowFlight(true);
                player.sendMessage("Allow Flight enabled.");
            }
            return true;

        } else if (cmd.getName().equalsIgnoreCase("randomteleport")) {
            Player player = null;
            String biomeName = null;
            int index = 0;

            // If the first argument matches an online player's name, ignoring case, that player is
            // the target and the biome words start after it; otherwise the sender is teleported
            // and every argument belongs to the biome name.
            if (args.length > 0)
                for (Player p : plugin.getServer().getOnlinePlayers())
                    if (p.getName().equalsIgnoreCase(args[0])) {
                        player = p;
                        break;
                    }

            // No target player.
            if (player == null)
                player = (Player) sender;
            else
                index++;

            if (args.length > index) {
                // Words are joined with underscores and uppercased to match enum names:
                // "/randomteleport <player> ice plains" with that player online gives
                // "ICE_PLAINS". With no biome words, biomeName stays null and is passed on as
                // null.
                biomeName = StringUtils.join(args, "_", index, args.length).toUpperCase();
                // The message goes to the target player, who is not necessarily the sender.
                if (!plugin.biomeExists(biomeName)) {
                    player.sendMessage("Biome not found.");
                    return (true);
                }
            }

            plugin.randomTeleport(sender, player, biomeName);
            return(true);

        } else if (cmd.getName().equalsIgnoreCase("listbiomes")) {
            String line = "";

            // Lists every Biome constant in lowercase, packed into lines. A name joins the current
            // line while the line length plus the name length stays under 54. Otherwise the line
            // is sent with a trailing comma and the name starts a new line, and the last line is
            // sent after the loop.
            for (Biome biome : Biome.values()) {
                if (line.length() + biome.toString().length() < 54) {
                    if (line.length() > 0)
                        line = line + ", ";
                    line = line + biome.toString().toLowerCase();
                } else {
                    line = line + ",";
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + line);
                    line = biome.toString().toLowerCase();
                }

            }
            sender.sendMessage(ChatColor.LIGHT_PURPLE + line);

            return (true);
        }

        // No branch matched this command name.
        return false;
    }
}
