package io.github.elranex.boomerang.commands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * <b>boomerang</b> <i>Command</i><br>
 *
 * <p>
 * Tab complete for a command whose first argument is one of a set of names
 * </p>
 */
abstract class NameTabComplete implements TabCompleter {
    private final Boomerang plugin;

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    NameTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    /**
     * Retrieves the names to complete from
     * @param settings the plugin's {@link Settings}
     * @return {@link Set} of names
     */
    abstract Set<String> getNames(Settings settings);

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Returning null lets Bukkit fall back to its own completion for senders that are not
        // players.
        if(!(sender instanceof Player)) return null;

        List<String> list = new ArrayList<>();

        // Only the first argument is completed; for later arguments the empty list offers nothing.
        if(args.length == 1) {
            for(String name : getNames(plugin.getSettings())) {
                // This is a substring match, not a prefix match, and an empty argument matches
                // every name. The typed text is lowercased, so a name with capitals matches only
                // input without letters.
                if(name.contains(args[0].toLowerCase()))
                    list.add(name);
            }
        }
        return list;
    }
}
