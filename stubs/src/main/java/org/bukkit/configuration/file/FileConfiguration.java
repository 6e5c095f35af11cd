// Stand-in (stubs/) for the Bukkit API: a configuration that is saved to and loaded from a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions(this);
    }

    void setPathSeparator(char separator) {
        pathSeparator = separator;
    }

    public abstract void save(File file) throws IOException;

    public abstract void load(File file) throws IOException, InvalidConfigurationException;

    public void save(String file) throws IOException {
        save(new File(file));
    }

    public void load(String file) throws IOException, InvalidConfigurationException {
        load(new File(file));
    }
}
