package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * This class implements CommandExecutor to implement commands to set rtp
 * locations.
 */
public class CommandSetRtp implements CommandExecutor {

    private final Boomerang plugin;

    public CommandSetRtp(Boomerang plugin) {
        this.plugin = plugin;
    }

    /**
     * Command method to set an rtp with its centre and range.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true | false
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A player is required because "~" resolves against the sender's own location.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "ERROR: rtp cannot be called from console.");
            return true;
        }

        if (args.length < 4 || args.length > 5) {
            return false;
        }

        // X and Z always hold whole block coordinates, whether typed or taken from "~".
        Double X, Z;
        Player player = (Player) sender;
        String rtp = args[0].toLowerCase();

        try {
            // Typed values are floored to the block grid, so -3.7 becomes -4.0 and 3.7 becomes
            // 3.0.
            if (!"~".equals(args[1])) {
                X = Math.floor(Double.parseDouble(args[1]));
            } else {
                // The block's location gives the whole-number corner of the block the player
                // stands in.
                X = player.getLocation().getBlock().getLocation().getX();
            }
            if (!"~".equals(args[2])) {
                Z = Math.floor(Double.parseDouble(args[2]));
            } else {
                Z = player.getLocation().getBlock().getLocation().getZ();
            }
            // get the min and max values
            Integer max = Integer.parseInt(args[3]);
            Integer min = args.length == 5 ? Integer.parseInt(args[4]) : 0;
            // Rejects a max not above zero and any max not above min. With max 100, min 100 fails
            // and min 99 passes.
            if (max <= 0 || (max - min) < 1) {
                sender.sendMessage(ChatColor.RED + "Max must be greater than zero and 1 greater than min.");
                return true;
            }
            plugin.getSettings().setRtp(player, rtp, X, Z, min, max);
        } catch (NumberFormatException ex) {
            // The JDK message reads 'For input string: "abc"'. Its first 18 characters are cut
            // off, and the quotes are swapped, giving 'abc'.
            sender.sendMessage(ChatColor.RED + ex.getMessage().substring(18).replace("\"", "'") + " is not a number");
            return true;
        }
        player.sendMessage(ChatColor.YELLOW + "Rtp '" + rtp + "' set.");
        return true;
    }
}
