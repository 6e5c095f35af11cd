package io.github.elranex.boomerang.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * <b>boomerang</b> <i>Listener</i><br>
 */
public class ListenerPlayerPreprocessCommand implements Listener {
    /**
     * Fires when a player uses a command. An empty handler: registering it has no effect on
     * commands.
     * @param e {@link PlayerCommandPreprocessEvent} that fired
     */
    @EventHandler
    public void onPlayerPreprocessCommand(PlayerCommandPreprocessEvent e) {
    }
}
