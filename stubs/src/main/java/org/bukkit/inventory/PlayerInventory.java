// Stand-in for the Bukkit API: only what DeathMessageV77 calls.
package org.bukkit.inventory;

/**
 * The inventory of a player.
 */
public class PlayerInventory {
    private final ItemStack itemInMainHand;

    public PlayerInventory(ItemStack itemInMainHand) {
        this.itemInMainHand = itemInMainHand;
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }
}
