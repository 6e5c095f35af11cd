// Stand-in (stubs/) for the Bukkit API: the server console, which prints what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        String text = message.replaceAll("\u00a7.", "");
        messages.add(text);
        System.out.println("[console] " + text);
    }

    /** Every message received so far, colour codes dropped. */
    public List<String> getMessages() {
        return messages;
    }
}
