// Stand-in for the Bukkit API: the base type that the stand-in server calls events by.
package org.bukkit.event;

/**
 * Something that happened on the server, handed to the registered {@link EventHandler} methods.
 */
public abstract class Event {
}
