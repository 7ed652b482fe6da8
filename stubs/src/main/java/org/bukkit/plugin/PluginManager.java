// Stand-in for the Bukkit API: the stand-in server's plugin manager, which loads and enables plug-ins and calls events.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plug-ins, keeps which are enabled, and hands events to the registered handlers.
 */
public class PluginManager {
    private final Server server;
    private final Set<String> enabled = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * Creates the main class that the plugin.yml of a plug-in jar or folder names, with
     * {@code <pluginsFolder>/<name>} as its data folder.
     */
    public JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception {
        URLClassLoader classLoader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL description = classLoader.findResource("plugin.yml");
        if (description == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        Map<?, ?> yaml;
        try (InputStream in = description.openStream()) {
            yaml = new Yaml().load(in);
        }
        String name = (String) yaml.get("name");
        JavaPlugin plugin = (JavaPlugin) classLoader.loadClass((String) yaml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(pluginsFolder, name), classLoader);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
        enablePlugin(plugin.getName());
    }

    /**
     * Counts a plug-in as enabled by its name alone, such as PlaceholderAPI, whose stand-in has no main class.
     */
    public void enablePlugin(String name) {
        enabled.add(name);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    /**
     * Registers each public {@link EventHandler} method of the listener that takes one event.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    /**
     * Calls every registered handler whose parameter takes this event.
     */
    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                handler.getValue().invoke(handler.getKey(), event);
            }
        }
    }
}
