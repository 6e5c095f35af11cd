// Stand-in (stubs/) for the Bukkit API: a configuration file in YAML, read and written by
// snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /** An empty configuration where the file is missing or unreadable. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            // left empty, as a real server does after logging it
        }
        return configuration;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (file.getAbsoluteFile().getParentFile() != null)
            file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(toPlainMap()));
    }

    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object values;
        try {
            values = new Yaml().load(Files.readString(file.toPath()));
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex);
        }
        // A top level that is not a map loads as empty here, while Bukkit throws
        // InvalidConfigurationException.
        replaceValues(values instanceof Map ? (Map<?, ?>) values : Map.of());
    }
}
