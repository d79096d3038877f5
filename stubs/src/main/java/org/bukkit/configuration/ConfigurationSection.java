/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.configuration;

import java.util.Set;

/** Values by dotted path: "a.b" is the key b of the section a. */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Object get(String path);

    String getString(String path);

    boolean getBoolean(String path);

    /** The section at the path, this one for "", or null where the path holds no section. */
    ConfigurationSection getConfigurationSection(String path);

    void set(String path, Object value);
}
