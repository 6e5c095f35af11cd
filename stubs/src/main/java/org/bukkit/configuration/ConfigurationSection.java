// Stand-in (stubs/) for the Bukkit API: values under paths whose parts are joined by the root's
// path separator ('.' unless changed); a Map set at a path becomes a section.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.util.Vector;

/**
 * Only a Vector tag is read when loading: a map tagged with any other class stays a section that
 * keeps its "==" key, whereas Bukkit deserializes every registered serializable class.
 */
public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection root;
    protected char pathSeparator = '.';

    protected ConfigurationSection() {
        root = this;
    }

    private ConfigurationSection(ConfigurationSection root, Map<?, ?> values) {
        this.root = root;
        replaceValues(values);
    }

    /** Keys are taken as they are; a map tagged "==: Vector" becomes a Vector. */
    protected void replaceValues(Map<?, ?> values) {
        map.clear();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map && "Vector".equals(((Map<?, ?>) value).get("==")))
                value = Vector.deserialize((Map<?, ?>) value);
            else if (value instanceof Map)
                value = new ConfigurationSection(root, (Map<?, ?>) value);
            map.put(String.valueOf(entry.getKey()), value);
        }
    }

    public Object get(String path) {
        int i = path.indexOf(root.pathSeparator);
        if (i < 0)
            return map.get(path);
        Object child = map.get(path.substring(0, i));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(i + 1)) : null;
    }

    public void set(String path, Object value) {
        int i = path.indexOf(root.pathSeparator);
        if (i >= 0) {
            Object child = map.get(path.substring(0, i));
            if (!(child instanceof ConfigurationSection)) {
                if (value == null)
                    return;
                child = new ConfigurationSection(root, Map.of());
                map.put(path.substring(0, i), child);
            }
            ((ConfigurationSection) child).set(path.substring(i + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value instanceof Map ? new ConfigurationSection(root, (Map<?, ?>) value) : value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /**
     * Every list item is kept and turned into text, with null becoming "null"; Bukkit keeps only
     * strings and boxed primitives and skips other items.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List)
            for (Object item : (List<?>) get(path))
                list.add(String.valueOf(item));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public Set<String> getKeys(boolean deep) {
        return getValues(deep).keySet();
    }

    /** With deep, the values of nested sections follow theirs under their full paths. */
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
            if (deep && entry.getValue() instanceof ConfigurationSection)
                for (Map.Entry<String, Object> child : ((ConfigurationSection) entry.getValue()).getValues(true).entrySet())
                    values.put(entry.getKey() + root.pathSeparator + child.getKey(), child.getValue());
        }
        return values;
    }

    /** Plain maps and lists for the YAML writer; serializable objects get their "==" tag. */
    protected Map<String, Object> toPlainMap() {
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ConfigurationSection) {
                value = ((ConfigurationSection) value).toPlainMap();
            } else if (value instanceof ConfigurationSerializable) {
                Map<String, Object> tagged = new LinkedHashMap<>();
                // The tag is the class's simple name; Bukkit writes the class's registered alias,
                // or its full class name when it has none.
                tagged.put("==", value.getClass().getSimpleName());
                tagged.putAll(((ConfigurationSerializable) value).serialize());
                value = tagged;
            }
            plain.put(entry.getKey(), value);
        }
        return plain;
    }
}
