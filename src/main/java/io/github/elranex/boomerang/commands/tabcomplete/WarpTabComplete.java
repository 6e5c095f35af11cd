package io.github.elranex.boomerang.commands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.Settings;

import java.util.Set;

/**
 * <b>boomerang</b> <i>Command</i><br>
 *
 * <p>
 * Tab complete for <i>delwarp</i> command
 * </p>
 */
public class WarpTabComplete extends NameTabComplete {

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public WarpTabComplete(Boomerang plugin) {
        super(plugin);
    }

    @Override
    Set<String> getNames(Settings settings) {
        // A sorted copy of the warp names, so completions come in alphabetical order.
        return settings.getWarps();
    }
}
