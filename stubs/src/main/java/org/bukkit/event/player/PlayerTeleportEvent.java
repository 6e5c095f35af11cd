// Stand-in (stubs/) for the Bukkit API: only the causes a teleport is given.
package org.bukkit.event.player;

public class PlayerTeleportEvent {
    public enum TeleportCause {
        PLUGIN, UNKNOWN
    }
}
