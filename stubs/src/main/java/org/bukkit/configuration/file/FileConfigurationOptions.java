// Stand-in (stubs/) for the Bukkit API: the options of a configuration file.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private final FileConfiguration configuration;

    FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    public FileConfigurationOptions pathSeparator(char separator) {
        configuration.setPathSeparator(separator);
        return this;
    }
}
