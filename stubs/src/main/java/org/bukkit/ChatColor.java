// Stand-in for the Bukkit API: only what DeathMessageV77 calls.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Chat colors, written into text as the section sign followed by a code character.
 */
public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Turns each {@code altColorChar} that is followed by a color or format code into the section sign.
     *
     * @param altColorChar The character that stands for the section sign, such as '&'.
     * @param textToTranslate The text to translate.
     * @return The translated text.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
