/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A section held in memory; keys keep their order, and nested sections are MemorySections. */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;

    protected MemorySection(String path) {
        this.path = path;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection) {
                for (String key : ((MemorySection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + "." + key);
                }
            }
        }
        return keys;
    }

    @Override
    public Object get(String path) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) return map.get(path);
        Object section = map.get(path.substring(0, dot));
        return section instanceof MemorySection ? ((MemorySection) section).get(path.substring(dot + 1)) : null;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** Creates the sections the path passes through where they are missing. */
    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        if (!(map.get(key) instanceof MemorySection)) map.put(key, new MemorySection(childPath(key)));
        ((MemorySection) map.get(key)).set(path.substring(dot + 1), value);
    }

    /** Takes the values of a map as read from YAML; nested maps become sections. */
    protected void load(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                MemorySection section = new MemorySection(childPath(key));
                section.load((Map<?, ?>) entry.getValue());
                map.put(key, section);
            } else {
                map.put(key, entry.getValue());
            }
        }
    }

    /** The values as nested maps, as written to YAML. */
    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
        }
        return values;
    }

    private String childPath(String key) {
        return path.isEmpty() ? key : path + "." + key;
    }

    @Override
    public String toString() {
        return "MemorySection[path='" + path + "']";
    }
}
