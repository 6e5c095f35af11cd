package io.github.elranex.boomerang.commands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * <b>boomerang</b> <i>Command</i><br>
 *
 * <p>
 * Tab complete for <i>delportal</i> command
 * </p>
 */
public class PortalTabComplete implements TabCompleter {
    private final Boomerang plugin;

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public PortalTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if(!(sender instanceof Player)) return null;

        List<String> list = new ArrayList<>();

        if(args.length == 1) {
            for(String portal : plugin.getSettings().getPortals()) {
                if(portal.contains(args[0].toLowerCase()))
                    list.add(portal);
            }
        }
        return list;
    }
}
