// Stand-in (stubs/) for the Bukkit API: a flat world. Solid ground up to y 63 (water on top in
// ocean and river biomes), air above; biomes in squares of 128 blocks; blocks can be changed.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final Map<List<Integer>, Material> changedBlocks = new ConcurrentHashMap<>();
    private int top = 64; // above every block
    private Location spawn;

    public World(String name) {
        this.name = name;
        spawn = new Location(this, 0, 64, 0);
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn.clone();
    }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    public Biome getBiome(int x, int z) {
        Biome[] biomes = Biome.values();
        return biomes[Math.floorMod(Math.floorDiv(x, 128) + 5 * Math.floorDiv(z, 128), biomes.length)];
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        Material changed = changedBlocks.get(List.of(x, y, z));
        if (changed != null)
            return changed;
        if (y < 0 || y > 63)
            return Material.AIR;
        if (y < 63)
            return Material.STONE;
        String biome = getBiome(x, z).name();
        return biome.contains("OCEAN") || biome.contains("RIVER") ? Material.WATER : Material.GRASS;
    }

    public void setType(int x, int y, int z, Material type) {
        changedBlocks.put(List.of(x, y, z), type);
        top = Math.max(top, y + 1);
    }

    /** The first empty block above the ground: the height a player stands at. */
    public int getHighestBlockYAt(int x, int z) {
        int y = top;
        while (y > 0 && getType(x, y - 1, z) == Material.AIR)
            y--;
        return y;
    }

    public int getHighestBlockYAt(Location location) {
        return getHighestBlockYAt(location.getBlockX(), location.getBlockZ());
    }

    public Chunk getChunkAt(int x, int z) {
        return new Chunk(x, z);
    }

    public List<Player> getPlayers() {
        return Bukkit.getServer().getOnlinePlayers().stream().filter(p -> p.getWorld() == this).collect(Collectors.toList());
    }

    public List<Entity> getEntities() {
        return Bukkit.getServer().getEntities().stream().filter(e -> e.getWorld() == this).collect(Collectors.toList());
    }
}
