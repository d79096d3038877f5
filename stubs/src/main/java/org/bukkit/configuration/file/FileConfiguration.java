/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

/** The root section of a file; get falls back to the defaults where the file has no value. */
public abstract class FileConfiguration extends MemorySection {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private FileConfiguration defaults;

    protected FileConfiguration() {
        super("");
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /**
     * A null here is stored and only turns the fallback off; Bukkit's setDefaults rejects null
     * with an IllegalArgumentException.
     */
    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public void save(File file) throws IOException {
        Map<String, Object> values = toMap();
        if (options.copyDefaults() && defaults != null) addMissing(values, defaults.toMap());
        File folder = file.getAbsoluteFile().getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot create " + folder);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(saveToString(values));
        }
    }

    protected abstract String saveToString(Map<String, Object> values);

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> values, Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = values.get(entry.getKey());
            if (value == null) {
                values.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                addMissing((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
            }
        }
    }
}
