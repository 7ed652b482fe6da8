// Stand-in for the Bukkit API: only what DeathMessageV77 and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of items of one material, with optional meta such as a display name.
 */
public class ItemStack {
    private final Material type;
    private final ItemMeta itemMeta;

    public ItemStack(Material type, ItemMeta itemMeta) {
        this.type = type;
        this.itemMeta = itemMeta;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return itemMeta != null;
    }

    public ItemMeta getItemMeta() {
        return itemMeta;
    }
}
