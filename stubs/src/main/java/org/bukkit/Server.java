// Stand-in for a Bukkit server: loads one plug-in by its plugin.yml, enables it, and fires the deaths typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server. Run as {@code java -jar <this jar> <plug-in jar> [PlaceholderAPI]}; each line read is a death:
 * {@code <player> <cause> [<killer> [<material> [<display name>]]]}, where the cause {@code -}
 * means no recorded damage cause and a killer with no material holds nothing.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager(this);

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Starts a server with the plug-in in this jar or folder, its data folder under {@code pluginsFolder},
     * after counting the named plug-ins as enabled.
     */
    public static Server start(File plugin, File pluginsFolder, String... enabled) throws Exception {
        Server server = new Server();
        for (String name : enabled) {
            server.pluginManager.enablePlugin(name);
        }
        JavaPlugin loaded = server.pluginManager.loadPlugin(plugin, pluginsFolder);
        server.pluginManager.enablePlugin(loaded);
        return server;
    }

    /**
     * Fires the death that the line describes.
     *
     * @return The death message that the event ends with.
     */
    public String death(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" ", 5);
        Player killer = null;
        if (words.length > 2) {
            ItemStack item = words.length > 3 ? new ItemStack(Material.valueOf(words[3]), words.length > 4 ? new ItemMeta(words[4]) : null) : new ItemStack(Material.AIR, null);
            killer = new Player(words[2], null, null, item);
        }
        EntityDamageEvent damage = words[1].equals("-") ? null : new EntityDamageEvent(DamageCause.valueOf(words[1]));
        PlayerDeathEvent event = new PlayerDeathEvent(new Player(words[0], damage, killer, null), words[0] + " died");
        pluginManager.callEvent(event);
        return event.getDeathMessage();
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File(args[0]), new File("plugins"), Arrays.copyOfRange(args, 1, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.println(server.death(line));
            } catch (RuntimeException e) {
                System.out.println("Expected <player> <cause> [<killer> [<material> [<display name>]]]: " + e);
            }
        }
    }
}
