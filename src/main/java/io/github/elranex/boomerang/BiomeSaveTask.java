/*
 * Writes the plugin's collected biome list to disk each time the scheduler runs it, through the
 * list's save method.
 */
package io.github.elranex.boomerang;

import org.bukkit.scheduler.BukkitRunnable;

public class BiomeSaveTask extends BukkitRunnable {
    Boomerang plugin;

  public BiomeSaveTask(Boomerang plugin) {
      this.plugin = plugin;
  }

  @Override
  public void run() {
      plugin.biomeList.save();
  }
}
