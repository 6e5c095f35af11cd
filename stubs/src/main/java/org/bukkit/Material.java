// Stand-in (stubs/) for the Bukkit API: a few block types.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), DIRT(true), GRASS(true), SAND(true), GLASS(true), GOLD_BLOCK(true), WATER(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
