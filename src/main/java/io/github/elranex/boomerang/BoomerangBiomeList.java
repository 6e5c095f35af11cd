/*
 * Keeps the shared in-memory list of sampled biome spots, which the collect task fills and
 * random-location requests draw from. Lookups by name match on substring, so a request covers
 * every biome whose enum name contains the text. Drawing a location can shrink the list. Save and
 * load move the whole list to and from rtp.yml in the plugin's data folder, one string per entry.
 */
package io.github.elranex.boomerang;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class BoomerangBiomeList {
    private Boomerang plugin;
    private final List<BoomerangBiome> biomeList;

    public BoomerangBiomeList(Boomerang plugin) {
        this.plugin = plugin;
        biomeList = new ArrayList<>();
    }

    public void add(BoomerangBiome boomerangBiome) {
        biomeList.add(boomerangBiome);
    }

    public List<BoomerangBiome> getListOfBiomes(Biome biome) {
        List<BoomerangBiome> returnList = new ArrayList<>();

        for (BoomerangBiome boomerangBiome : biomeList)
            if (boomerangBiome.getBiome() == biome)
                returnList.add(boomerangBiome);

        return(returnList);
    }

    /**
     * Substring match: "FOREST" selects entries of every biome whose name contains FOREST, and an
     * empty name matches every entry.
     */
    public List<BoomerangBiome> getListOfBiomes(String name) {
        List<BoomerangBiome> returnList = new ArrayList<>();

        for (BoomerangBiome boomerangBiome : biomeList)
            if (boomerangBiome.getBiome().name().contains(name))
                returnList.add(boomerangBiome);

        return(returnList);
    }

    /**
     * Distinct biome names among the entries, in the order first seen; empty when nothing has been
     * collected.
     */
    public String[] getBiomes() {
        List<String> biomes = new ArrayList<>();

        for (BoomerangBiome biome : biomeList)
            if (!biomes.contains(biome.getBiome().name()))
                biomes.add(biome.getBiome().name());

        return(biomes.toArray(new String[0]));
    }

    // Entries without a usable location are dropped from the list while searching.
    public Location getRandomLocationForBiomeName(String name) {
        List<BoomerangBiome> list = getListOfBiomes(name);
        Location location = null;
        int count = 0;
        int index = 0;

        // At most 10 tries. Each picks a random matching entry. An entry whose area yields no spot
        // is removed from the shared list and the matches are rebuilt, so later tries cannot pick
        // it again.
        while(count++ < 10 && location == null && list.size() > 0) {
            index = new Random().nextInt(list.size());

            Location candidate = list.get(index).getLocation();
            if (candidate == null) {
                biomeList.remove(list.get(index));
                list = getListOfBiomes(name);
            } else {
                location = candidate.clone();
            }
        }

        // When the matches hold at least listLength entries, the entry at the last picked index is
        // removed from the shared list, making room under the per-biome cap that the collect task
        // checks.
        if (list.size() >= plugin.config.getInt("biomeCollect.listLength")) {
            biomeList.remove(list.get(index));
        }

        return (location);
    }

    /**
     * Picks one collected biome name uniformly and passes it to the name lookup; because that
     * lookup matches substrings, the draw can also land on other biomes whose names contain the
     * picked one.
     */
    public Location getRandomLocationForAnyBiome() {
        String[] biomes = getBiomes();

        // Nothing collected yet: no location.
        if (biomes.length == 0)
            return (null);

        int index = new Random().nextInt(biomes.length);
        return (getRandomLocationForBiomeName(biomes[index]));
    }

    /**
     * Exact enum match, unlike the name lookups; the collect task compares this count to
     * listLength.
     */
    public int size(Biome biome) {
        int count = 0;

        for (BoomerangBiome boomerangBiome : biomeList)
            if (boomerangBiome.biome == biome)
                count++;

        return(count);
    }

    /**
     * True if any collected biome name contains the given text.
     */
    public boolean biomeExists(String name) {
        for (String biomeName : getBiomes())
            if (biomeName.contains(name))
                return(true);

        return(false);
    }

    public String[] getSortedBiomes() {
        List<String> biomes = new ArrayList<>();

        for (BoomerangBiome biome : biomeList)
            if (!biomes.contains(biome.getBiome().name()))
                biomes.add(biome.getBiome().name());

        Collections.sort(biomes);

        return(biomes.toArray(new String[0]));
    }

  public void save() {
      YamlConfiguration yamlFile = new YamlConfiguration();
      // Saved as a string list under biomeList, one serialized line per entry; a failed write is
      // only logged, and the in-memory list is kept.
      String yamlPath = plugin.getDataFolder().getPath() + "/rtp.yml";

      List<String> rtpList = new ArrayList<>();
      for (BoomerangBiome item : biomeList)
          rtpList.add(item.serialize());

      yamlFile.set("biomeList", rtpList.toArray());

      try {
          yamlFile.save(yamlPath);
      } catch (IOException ex) {
          plugin.getLogger().log(Level.SEVERE, ex.toString());
      }
  }

  public void load() {
      YamlConfiguration yamlFile = new YamlConfiguration();
      String yamlPath = plugin.getDataFolder().getPath() + "/rtp.yml";

      // A missing or unparsable file leaves the list unchanged; otherwise entries are appended to
      // whatever the list already holds.
      try {
          yamlFile.load(yamlPath);
      } catch (IOException | InvalidConfigurationException ex) {
            return;
      }

      for (String item : yamlFile.getStringList("biomeList"))
          biomeList.add(BoomerangBiome.deserialize(item));
  }
}
