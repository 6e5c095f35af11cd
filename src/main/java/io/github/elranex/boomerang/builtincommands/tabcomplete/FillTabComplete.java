/*
 * Completes fill-command arguments for a player by argument count, the last element of args being
 * the one in progress. Two coordinate triples are read from the block in the player's line of
 * sight, up to 10 blocks away. Then come a block name, a value of 0, five mode keywords, a second
 * block name and another 0. The cases are listed out of numeric order, but each count reaches just
 * one branch, so the order changes nothing.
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

public class FillTabComplete implements TabCompleter {

    private final Boomerang plugin;

    public FillTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!(sender instanceof Player)) return null;
        Player p = (Player) sender;
        List<String> vals = new ArrayList<>();

        // Counts 8 and 11 both follow a block name and get the single value 0.
        switch (args.length) {
            case 8:
            case 11:
                vals.add("0");
                break;
                case 9:
                    vals.add("destroy");
                    vals.add("hollow");
                    vals.add("keep");
                    vals.add("outline");
                    vals.add("replace");
                    break;


            case 1:
            case 4:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockX()));
                break;
            case 2:
            case 5:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockY()));
                break;
            case 3:
            case 6:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockZ()));
                break;
            // Unlike count 10, every material is offered here, solid or not.
            case 7:
                // The block type is matched against the material names, ignoring case.
                for (Material m : Material.values()) {
                    if (m.name().toLowerCase().contains(args[6].toLowerCase())) {
                        vals.add(m.name().toLowerCase());
                    }
                }
                break;

            case 10:
                for (Material m : Material.values()) {
                    // Only solid materials are kept here, filtered by the partial tenth argument
                    // as a substring.
                    if (m.isSolid() && m.name().toLowerCase().contains(args[9].toLowerCase())) {
                        vals.add(m.name().toLowerCase());
                    }
                }
                break;
        }
        // Counts above 11 match no case, so the list stays empty and nothing is suggested.
        return vals;
    }

}
