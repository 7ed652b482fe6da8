// Stand-in for the Bukkit API: a plug-in's main class, set up by the stand-in server's plugin manager.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The base of a plug-in's main class.
 */
public class JavaPlugin {
    private Server server;
    private String name;
    private File dataFolder;
    private URLClassLoader classLoader;
    private FileConfiguration config;

    /**
     * Called by the plugin manager once the plug-in is created.
     */
    public void init(Server server, String name, File dataFolder, URLClassLoader classLoader) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies the plug-in's own config.yml into its data folder, unless a config.yml is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        URL resource = classLoader.findResource("config.yml");
        if (resource == null) {
            throw new IllegalArgumentException("The plug-in " + name + " holds no config.yml");
        }
        try (InputStream in = resource.openStream()) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads config.yml in the data folder anew.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }
}
