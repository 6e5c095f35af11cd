// Stand-in (stubs/) for the Bukkit API: an object that YAML saves as a map tagged with its class.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
