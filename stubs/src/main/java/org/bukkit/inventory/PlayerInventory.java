// Stand-in (stubs/) for the Bukkit API: a player's inventory; the stand-in has no items, and the
// first slot stays held.
package org.bukkit.inventory;

public class PlayerInventory {
    private int heldItemSlot;

    public int getHeldItemSlot() {
        return heldItemSlot;
    }
}
