// Stand-in for the Bukkit API.
package org.bukkit.event;

/**
 * Marks a class whose {@link EventHandler} methods are registered with the plugin manager.
 */
public interface Listener {
}
