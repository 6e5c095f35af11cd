package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.commands.tabcomplete.PermissionsTabComplete;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This class implements CommandExecutor for the permissions command.
 */
public class CommandPermissions implements CommandExecutor {

    private final Boomerang plugin;

    /**
     * Registers tab completion for permissions as well.
     */
    public CommandPermissions(Boomerang plugin) {
        this.plugin = plugin;

        // set tab completer
        plugin.getCommand("permissions").setTabCompleter(new PermissionsTabComplete(plugin));
    }

    /**
     * Command method for permissions: lists, sets or removes the nodes of the server's
     * permissions.yml.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true | false
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The server-wide permissions.yml in the working directory, as the tab completer reads it.
        File permissionsFile = new File((new File(".")).getAbsolutePath(), "permissions.yml");
        YamlConfiguration permissionsConfig = YamlConfiguration.loadConfiguration(permissionsFile);
        // Node names hold dots, so paths are split on '/' instead.
        permissionsConfig.options().pathSeparator('/');

        if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            sender.sendMessage(String.format(ChatColor.YELLOW + "Permissions: %s",
                    permissionsConfig.getKeys(false).toString().replaceAll("[\\[\\]]", "")));
            return true;
        } else if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
            permissionsConfig.set(args[1] + "/default", args[2]);
        } else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
            permissionsConfig.set(args[1], null);
        } else {
            // Returning false makes Bukkit print the usage.
            return false;
        }

        try {
            permissionsConfig.save(permissionsFile);
        } catch (IOException ex) {
            sender.sendMessage(ChatColor.RED + "ERROR: permissions.yml cannot be saved.");
            return true;
        }
        // A fresh tab completer reads the changed file.
        plugin.getCommand("permissions").setTabCompleter(new PermissionsTabComplete(plugin));
        sender.sendMessage(ChatColor.YELLOW + "Permissions saved.");
        return true;
    }
}
