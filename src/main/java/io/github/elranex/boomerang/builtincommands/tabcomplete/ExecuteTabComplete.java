/*
 * Suggests execute-command arguments for a player from the argument count, where the last element
 * of args is the one being typed. Coordinates come from the block the player looks at, up to 10
 * blocks away, and the first argument has no case, so it gets an empty list.
 */
package io.github.elranex.boomerang.builtincommands.tabcomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ExecuteTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!(sender instanceof Player)) return null;
        Player p = (Player) sender;
        List<String> vals = new ArrayList<>();

        // Two coordinate triples, counts 2 to 4 and 6 to 8, each give x, y and z, with the detect
        // keyword between them at 5.
        switch (args.length) {
            case 2:
            case 6:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockX()));
                break;
            case 3:
            case 7:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockY()));
                break;
            case 4:
            case 8:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockZ()));
                break;
            case 5:
                vals.add("detect");
                break;
            case 9:
                for (Material m : Material.values()) {
                    // Only solid materials whose lowercased name contains the partial ninth
                    // argument are offered.
                    if (m.isSolid() && m.name().toLowerCase().contains(args[8].toLowerCase())) {
                        vals.add(m.name().toLowerCase());
                    }
                }
                break;
            case 10:
                // A single value is offered for the tenth argument; any later count falls through
                // to an empty list.
                vals.add("0");
                break;
        }
        return vals;
    }
}
