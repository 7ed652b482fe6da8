// Stand-in for the Bukkit API: only what DeathMessageV77 calls.
package org.bukkit.inventory.meta;

/**
 * The meta of an item, here only its display name.
 */
public class ItemMeta {
    private final String displayName;

    public ItemMeta(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }
}
