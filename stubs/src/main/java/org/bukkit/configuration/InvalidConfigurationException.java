// Stand-in (stubs/) for the Bukkit API: a configuration file that cannot be read as YAML.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
