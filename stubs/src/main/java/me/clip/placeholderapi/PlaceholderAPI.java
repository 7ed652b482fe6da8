// Stand-in for PlaceholderAPI: only the call DeathMessageV77 makes, filling %player_name%.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Fills placeholders in text for a player.
 */
public class PlaceholderAPI {

    /**
     * @return The text with each {@code %player_name%} replaced by the player's name.
     */
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
