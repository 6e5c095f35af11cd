/*
 * Samples one random column per run inside the configured X/Z rectangle of the configured world
 * and records that column's biome in the plugin's shared list, keeping at most listLength entries
 * per biome.
 */
package io.github.elranex.boomerang;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.block.Biome;
import org.bukkit.scheduler.BukkitRunnable;

public class BiomeCollectTask extends BukkitRunnable {
    BoomerangBiomeList biomeList;

    String worldName;
    int minX;
    int minZ;
    int maxX;
    int maxZ;
    int listLength;

  public BiomeCollectTask(Boomerang plugin) {
      worldName = plugin.config.getString("biomeCollect.world", "world").toUpperCase();
      minX = plugin.config.getInt("biomeCollect.min.x");
      minZ = plugin.config.getInt("biomeCollect.min.z");
      maxX = plugin.config.getInt("biomeCollect.max.x");
      maxZ = plugin.config.getInt("biomeCollect.max.z");
      listLength = plugin.config.getInt("biomeCollect.listLength");

      biomeList = plugin.biomeList;
  }

  @Override
  public void run() {
    // nextInt needs a positive bound, so max.x must exceed min.x and max.z must exceed min.z; x
    // then falls in [minX, maxX), so min 0 and max 100 give 0..99.
    int x  = new Random().nextInt(maxX - minX) + minX;
    int z = new Random().nextInt(maxZ - minZ) + minZ;
    Biome biome = Bukkit.getWorld(worldName).getBiome(x, z);

      if (biomeList.size(biome) < listLength)
          biomeList.add(new BoomerangBiome(worldName, biome, x, z));
  }
}
