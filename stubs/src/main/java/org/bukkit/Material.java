// Stand-in for the Bukkit API: a few materials that a killer can hold.
package org.bukkit;

/**
 * The type of an item.
 */
public enum Material {
    AIR, DIAMOND_SWORD, IRON_AXE, BOW
}
