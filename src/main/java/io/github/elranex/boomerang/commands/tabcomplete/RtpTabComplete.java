package io.github.elranex.boomerang.commands.tabcomplete;

import io.github.elranex.boomerang.Boomerang;
import io.github.elranex.boomerang.Settings;

import java.util.Set;

/**
 * <b>boomerang</b> <i>Command</i><br>
 *
 * <p>
 * Tab complete for <i>delrtp</i> command
 * </p>
 */
public class RtpTabComplete extends NameTabComplete {

    /**
     * Creates the instance
     * @param plugin instance of {@link Boomerang} JavaPlugin
     */
    public RtpTabComplete(Boomerang plugin) {
        super(plugin);
    }

    @Override
    Set<String> getNames(Settings settings) {
        // Read from config at each completion, so a newly set rtp is offered at once.
        return settings.getRtps();
    }
}
