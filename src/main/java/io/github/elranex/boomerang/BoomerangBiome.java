/*
 * Holds one sampled biome spot as a world name, a biome and x/z. It converts the spot to a
 * one-line key=value string for storage and back. On request it searches that area for a standing
 * spot with free room, returning a Location or null.
 */
package io.github.elranex.boomerang;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;

public class BoomerangBiome {
    String world;
    Biome biome;
    int x;
    int z;

    public BoomerangBiome(String world, Biome biome, int x, int z) {
        this.world = world;
        this.biome = biome;
        this.x = x;
        this.z = z;
    }

    public Biome getBiome() {
        return biome;
    }

  /**
   * Returns null when 16 tries find no spot, so callers must handle null; the stored world must be
   * loaded, because getWorld's result is used without a check.
   */
  public Location getLocation() {
      World bukkitWorld = Bukkit.getWorld(world);
      Chunk chunk = bukkitWorld.getChunkAt(x, z);
      Location location = null;
      int count = 0;

      // Each try picks a column offset 0..15 from the chunk's coordinates and takes its highest
      // block Y; it is accepted when the block below is solid and the blocks at and above that Y
      // are empty, giving two free blocks to stand in.
      do {
          int randomX = (new Random().nextInt(16) + chunk.getX());
          int randomZ = (new Random().nextInt(16) + chunk.getZ());
          int y = bukkitWorld.getHighestBlockYAt(randomX, randomZ);

          location = new Location(bukkitWorld, randomX + 0.5, y + 0.5, randomZ + 0.5, 0f, 0f);
      } while (++count < 16 && (!location.getBlock().getRelative(0,-1,0).getType().isSolid() || 
                                        !location.getBlock().isEmpty() || 
                                        !location.getBlock().getRelative(0,1,0).isEmpty()));

      // The loop leaves count at 16 once the tries run out; a spot found before that leaves it
      // below 16.
      if (count < 16)
          location.setYaw(new Random().nextInt(360) - 180);
      else
          location = null;

      return(location);
  }

  public String serialize() {
      // The biome name is read from the world at x, z when saving rather than from the stored
      // field, and the world name comes from the loaded world.
      return(String.format("world=%s, biome=%s, x=%s, z=%s", Bukkit.getWorld(world).getName(), Bukkit.getWorld(world).getBiome(x, z).name(), x, z));
  }

  public static BoomerangBiome deserialize(String string) {
      Map<String, String> map = new HashMap<>();
      // Splits on commas, then on the first equals sign, trimming spaces: "world=world,
      // biome=PLAINS, x=10, z=-4" gives world "world", Biome.PLAINS, 10 and -4; a missing key or
      // an unknown biome name makes the parse throw.
      for (String keyValue : string.split("\\s*,\\s*")) {
          String[] pairs = keyValue.split("\\s*=\\s*", 2);
          map.put(pairs[0], pairs.length == 1 ? "" : pairs[1]);
      }

      return(new BoomerangBiome(map.get("world"),
                                Biome.valueOf(map.get("biome")), 
                                Integer.parseInt(map.get("x")), 
                                Integer.parseInt(map.get("z"))));
  }
}
