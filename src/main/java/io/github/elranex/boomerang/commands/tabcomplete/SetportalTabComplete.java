/*
 * Builds completions for the setportal command for players. The second argument lists spawn and
 * the known warp, rtp and portal targets with their prefixes, and later arguments offer the
 * coordinates of the block the player is looking at, as two X, Y, Z triples.
 */
package io.github.elranex.boomerang.commands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;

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
 * Tab complete for <i>setportal</i> command
 * </p>
 */
public class SetportalTabComplete implements TabCompleter {
    private final Boomerang plugin;

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public SetportalTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if(!(sender instanceof Player)) return null;
        Player player = (Player)sender;
        
        List<String> list = new ArrayList<>();
        
        switch(args.length) {
            // args.length counts the word being typed, so case 2 is the destination word. A name
            // is kept when the typed text, lowercased, appears anywhere in it, e.g. "HO" keeps
            // "warp.home" and "warp.shore"; spawn is offered whatever is typed.
            case 2:
                list.add("spawn");
                for(String warp : plugin.getSettings().getWarps()) {
                    if(("warp." +warp).contains(args[1].toLowerCase()))
                        list.add("warp." +warp);
                }
                for(String rtp : plugin.getSettings().getRtps()) {
                    if(("rtp." +rtp).contains(args[1].toLowerCase()))
                        list.add("rtp." +rtp);
                }
                for(String portal : plugin.getSettings().getPortals()) {
                    if(("portal." +portal).contains(args[1].toLowerCase()))
                        list.add("portal." +portal);
                }
                break;
            case 6:
            case 3:
                // Positions 3 to 5 and 6 to 8 both take the targeted block within 10 blocks, so
                // the same block fills both triples unless the player looks elsewhere between
                // them.
                list.add(String.valueOf(player.getTargetBlock((Set) null, 10).getLocation().getBlockX()));
                break;
            case 7:
            case 4:
                list.add(String.valueOf(player.getTargetBlock((Set) null, 10).getLocation().getBlockY()));
                break;
            case 8:
            case 5:
                list.add(String.valueOf(player.getTargetBlock((Set) null, 10).getLocation().getBlockZ()));
                break;
        }
        return list;
    }
}
