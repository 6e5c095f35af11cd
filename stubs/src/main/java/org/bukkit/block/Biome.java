// Stand-in (stubs/) for the Bukkit API: the biomes of the stand-in worlds.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, DESERT, TAIGA, SWAMPLAND, JUNGLE, SAVANNA, MESA, EXTREME_HILLS, ICE_PLAINS,
    MUSHROOM_ISLAND, BEACH, BIRCH_FOREST, ROOFED_FOREST, COLD_TAIGA, DESERT_HILLS, OCEAN, DEEP_OCEAN,
    RIVER, FROZEN_RIVER
}
