/*
 * Completes setblock-command arguments for a player by argument count, where the last element of
 * args is still being typed. The first three come from the block the player looks at, up to 10
 * blocks away, and the fourth from material names. The fifth is 0 and the sixth one of three mode
 * keywords, while longer lines get nothing.
 */
package io.github.elranex.boomerang.builtincommands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SetblockTabComplete implements TabCompleter {

    private final Boomerang plugin;

    public SetblockTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!(sender instanceof Player)) return null;
        Player p = (Player) sender;
        List<String> vals = new ArrayList<>();

        // Counts 5 and 6 come first in the source, but the order has no effect since each count
        // reaches only one branch.
        switch (args.length) {
            case 5:
                vals.add("0");
                break;
                case 6:
                    vals.add("destroy");
                    vals.add("keep");
                    vals.add("replace");
                    break;


            case 1:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockX()));
                break;
            case 2:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockY()));
                break;
            case 3:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockZ()));
                break;
            case 4:
                // The block name is matched against the material names, ignoring case.
                for (Material m : Material.values()) {
                    // With an empty fourth argument every material name matches, so the whole
                    // material list is offered, solids included or not.
                    if (m.name().toLowerCase().contains(args[3].toLowerCase())) {
                        vals.add(m.name().toLowerCase());
                    }
                }
                break;
        }
        return vals;
    }
}
