/*
 * Completes particle-command arguments for a player. The first argument is drawn from the particle
 * names held in the plugin settings, and the next three from the coordinates of the block the
 * player looks at, up to 10 blocks away. Any other count yields an empty list.
 */
package io.github.elranex.boomerang.builtincommands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ParticleTabComplete implements TabCompleter {

    private final Boomerang plugin;

    public ParticleTabComplete(Boomerang plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Non-players get null, which leaves Bukkit's own completions in place.
        if (!(sender instanceof Player)) return null;
        Player p = (Player) sender;
        List<String> vals = new ArrayList<>();

        switch (args.length) {
            case 1:
                for (String particle : plugin.getSettings().getParticles()) {
                    // Only the typed text is lowercased and it must appear inside the stored name
                    // as given; an empty first argument matches every entry, so all particles are
                    // listed.
                    if (particle.contains(args[0].toLowerCase())) {
                        vals.add(particle);
                    }
                }
                break;

            case 2:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockX()));
                break;
            case 3:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockY()));
                break;
            case 4:
                vals.add(String.valueOf(p.getTargetBlock((Set) null, 10).getLocation().getBlockZ()));
                break;
        }
        return vals;
    }
}
