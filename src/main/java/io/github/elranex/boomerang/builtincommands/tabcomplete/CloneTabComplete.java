/*
 * Suggests arguments for a clone command typed by a player, chosen by how many arguments exist so
 * far, since the last element of args is the one still being typed. Positions one to nine cycle
 * through x, y and z taken from the block the player looks at, up to 10 blocks away. After them
 * come two fixed keyword lists and then a filtered list of solid material names.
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

public class CloneTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Non-players have no line of sight, so null hands completion back to Bukkit's own
        // defaults.
        if (!(sender instanceof Player)) return null;
        Player p = (Player) sender;
        List<String> vals = new ArrayList<>();

        // Three coordinate triples share these branches: lengths 1, 4 and 7 all give x, so
        // starting the fourth argument suggests the target block's x again.
        switch (args.length) {
            case 1:
            case 4:
            case 7:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockX()));
                break;
            case 2:
            case 5:
            case 8:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockY()));
                break;
            case 3:
            case 6:
            case 9:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockZ()));
                break;
            case 10:
                vals.add("filtered");
                vals.add("masked");
                vals.add("replace");
                break;
            case 11:
                vals.add("force");
                vals.add("move");
                vals.add("normal");
                break;
            case 12:
                for (Material m : Material.values()) {
                    // The partial twelfth argument is matched as a substring, ignoring case:
                    // typing 'ston' offers every solid material whose name holds those letters.
                    if (m.isSolid() && m.name().toLowerCase().contains(args[11].toLowerCase())) {
                        vals.add(m.name().toLowerCase());
                    }
                }
                break;
        }
        return vals;
    }
}
