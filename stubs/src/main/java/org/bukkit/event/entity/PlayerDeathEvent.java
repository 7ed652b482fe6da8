// Stand-in for the Bukkit API: only what DeathMessageV77 and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A player's death, with the message the server shows for it.
 */
public class PlayerDeathEvent extends Event {
    private final Player entity;
    private String deathMessage;

    public PlayerDeathEvent(Player entity, String deathMessage) {
        this.entity = entity;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() {
        return entity;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public void setDeathMessage(String deathMessage) {
        this.deathMessage = deathMessage;
    }
}
