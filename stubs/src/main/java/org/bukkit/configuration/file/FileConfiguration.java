// Stand-in for the Bukkit API: a YAML file read with SnakeYAML, with only the getters DeathMessageV77 calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from a YAML file. Paths are keys of nested sections joined by dots.
 */
public class FileConfiguration {
    private final Object root;

    public FileConfiguration(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            root = new Yaml().load(reader);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /**
     * @return Whether the path holds a value.
     */
    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    /**
     * @return The value at the path as a string, or {@code def} when it holds no value, a list or a section.
     */
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null || value instanceof List || value instanceof Map ? def : value.toString();
    }

    /**
     * @return The list at the path as strings, or an empty list when the path holds no list.
     */
    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        if (get(path) instanceof List<?> list) {
            for (Object value : list) {
                if (value != null) {
                    strings.add(value.toString());
                }
            }
        }
        return strings;
    }
}
