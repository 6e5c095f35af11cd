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
 * Tab complete for <i>delwarp</i> command
 * </p>
 */
public class WarpTabComplete implements TabCompleter {
    private final Boomerang plugin;

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public WarpTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if(!(sender instanceof Player)) return null;

        List<String> list = new ArrayList<>();

        if(args.length == 1) {
            for(String warp : plugin.getSettings().getWarps()) {
                if(warp.contains(args[0].toLowerCase()))
                    list.add(warp);
            }
        }
        return list;
    }
}
