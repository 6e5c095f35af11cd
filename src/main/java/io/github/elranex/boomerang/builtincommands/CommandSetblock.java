package io.github.elranex.boomerang.builtincommands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.builtincommands.tabcomplete.SetblockTabComplete;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor that forwards its arguments unchanged to the vanilla setblock command.
 */
public class CommandSetblock implements CommandExecutor {

    private final Boomerang plugin;

    public CommandSetblock(Boomerang plugin) {
        this.plugin = plugin;

        // set tab completer
        plugin.getCommand("setblock").setTabCompleter(new SetblockTabComplete(plugin));

    }

    /**
     * Command method to pass setblock on to the vanilla command.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true | false
     */

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Each argument gets a leading space, so no arguments give just "minecraft:setblock" and
        // "1 2 3" gives "minecraft:setblock 1 2 3".
        String arguments = "";
        for (String arg : args) {
            arguments += " " + arg;
        }
        // The minecraft: prefix targets the vanilla command, so the dispatch does not loop back
        // into this executor. A false result makes Bukkit show the usage.
        return plugin.getServer().dispatchCommand(sender, "minecraft:setblock" + arguments);
    }

}
