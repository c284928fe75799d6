// Stand-in for Bukkit's FileConfiguration: nested maps of values, where a path with '.' reaches
// into sections, saved as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Not abstract and with no defaults, unlike Bukkit's FileConfiguration.
 */
public class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    /** The section holding the last part of the path, made on the way when create is set. */
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> section = root;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1 && section != null; i++) {
            Object child = section.get(parts[i]);
            if (!(child instanceof Map) && create) section.put(parts[i], child = new LinkedHashMap<String, Object>());
            section = child instanceof Map ? (Map<String, Object>) child : null;
        }
        return section;
    }

    private static String last(String path) { return path.substring(path.lastIndexOf('.') + 1); }

    public Object get(String path) {
        Map<String, Object> section = section(path, false);
        return section == null ? null : section.get(last(path));
    }

    public boolean isSet(String path) { return get(path) != null; }

    /**
     * A null value is stored under the key here, where Bukkit's set removes the entry.
     */
    public void set(String path, Object value) {
        section(path, true).put(last(path), value);
    }

    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        if (get(path) instanceof List)
            for (Object value : (List<?>) get(path)) strings.add(String.valueOf(value));
        return strings;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setSplitLines(false);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(root, writer);
        }
    }
}
