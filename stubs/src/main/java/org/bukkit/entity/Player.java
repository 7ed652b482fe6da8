// Stand-in for the Bukkit API: only what DeathMessageV77 and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player on the server.
 */
public class Player {
    private final String name;
    private final EntityDamageEvent lastDamageCause;
    private final Player killer;
    private final PlayerInventory inventory;

    /**
     * Values stay fixed from creation, unlike Bukkit's Player interface, which follows the live
     * game.
     */
    public Player(String name, EntityDamageEvent lastDamageCause, Player killer, ItemStack itemInMainHand) {
        this.name = name;
        this.lastDamageCause = lastDamageCause;
        this.killer = killer;
        this.inventory = new PlayerInventory(itemInMainHand);
    }

    public String getName() {
        return name;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public Player getKiller() {
        return killer;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
