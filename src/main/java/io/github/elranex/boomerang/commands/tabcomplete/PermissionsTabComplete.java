/*
 * Offers completions for the permissions command to players only: a subcommand word at the first
 * argument, every key path read from permissions.yml at the second, and a value word at the third.
 * The YAML is read once, when the completer is built, so later edits to the file are not offered
 * until a new instance is created.
 */
package io.github.elranex.boomerang.commands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * <b>boomerang</b> <i>Command</i><br>
 *
 * <p>
 * Tab complete for <i>permissions</i> command
 * </p>
 */
public class PermissionsTabComplete implements TabCompleter {
    Boomerang plugin;
    File permissionsFile;
    YamlConfiguration permissionsConfig;
    
    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public PermissionsTabComplete(Boomerang plugin) {
        this.plugin = plugin;
        
        // The file is resolved against the server's working directory, the folder named by ".",
        // not against the plugin's data folder.
        permissionsFile = new File( (new File(".")).getAbsolutePath(), "permissions.yml" );
        permissionsConfig = new YamlConfiguration();
        try {
            permissionsConfig.load(permissionsFile);
        } catch (IOException | InvalidConfigurationException ex) {
            // A missing or malformed file is logged and left as an empty configuration, so the
            // second argument then offers nothing.
            Logger.getLogger(PermissionsTabComplete.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if(!(sender instanceof Player)) return null;
        
        List<String> list = new ArrayList<>();
        
        switch(args.length) {
            case 1:
                list.add("set");
                list.add("remove");
                list.add("list");
                break;
            case 2:
                // getKeys(true) walks nested sections too, so a path like a.b yields both "a" and
                // "a.b".
                list.addAll(permissionsConfig.getKeys(true));
                break;
            case 3:
                list.add("true");
                list.add("false");
                list.add("op");
                list.add("non-op");
                break;
        }
        return list;
    }
}
