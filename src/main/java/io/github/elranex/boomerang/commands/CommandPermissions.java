package io.github.elranex.boomerang.commands;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.commands.tabcomplete.PermissionsTabComplete;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * This class implements CommandExecutor for the permissions command.
 */
public class CommandPermissions implements CommandExecutor {

    private final Boomerang plugin;

    /**
     * The only effect of this executor is to register tab completion for permissions.
     */
    public CommandPermissions(Boomerang plugin) {
        this.plugin = plugin;

        // set tab completer
        plugin.getCommand("permissions").setTabCompleter(new PermissionsTabComplete(plugin));
    }

    /**
     * Command method for permissions; it does nothing and always succeeds.
     *
     * @param sender
     * @param cmd
     * @param label
     * @param args
     * @return true
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Always true, so Bukkit never prints the usage line for this command.
        return true;
    }
}
