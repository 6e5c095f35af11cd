// Stand-in (stubs/) for the Bukkit API: a command block as a sender.
package org.bukkit.command;

import org.bukkit.block.Block;

public interface BlockCommandSender extends CommandSender {
    Block getBlock();
}
