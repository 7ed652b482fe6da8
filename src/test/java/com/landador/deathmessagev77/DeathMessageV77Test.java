/*
 * Each test writes a config.yml into a fresh plugins folder, loads the plugin from target/classes
 * through Server.start, fires deaths with Server.death and compares the message the event ends
 * with. A death line reads player and cause, then optionally killer, material and display name. A
 * dash as the cause means no damage cause.
 */
package com.landador.deathmessagev77;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin from target/classes into the stand-in server by its plugin.yml, as a server does.
 */
class DeathMessageV77Test {

    /**
     * JUnit gives each test method a new empty folder, so one test's config never reaches another.
     */
    @TempDir
    Path plugins;

    /**
     * Writes the config, unless it is null, and starts a server with the plugin and the named plugins enabled.
     */
    private Server start(String config, String... enabled) throws Exception {
        // A null config writes nothing, so the data folder starts empty and the plugin has to
        // supply its default config.
        if (config != null) {
            Files.createDirectories(plugins.resolve("DeathMessageV77"));
            Files.writeString(plugins.resolve("DeathMessageV77/config.yml"), config);
        }
        // target/classes must already hold the compiled plugin and its plugin.yml; the named
        // plugins count as enabled before this plugin enables.
        return Server.start(new File("target/classes"), plugins.toFile(), enabled);
    }

    @Test
    void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        assertEquals("Steve fell from a great height!", start(null).death("Steve FALL"));
        assertTrue(Files.isRegularFile(plugins.resolve("DeathMessageV77/config.yml")));
        // The second start uses the same folder, and the edited line shows that enabling again
        // keeps an existing config.yml.
        assertEquals("Steve fell far", start("death-messages: {FALL: '{player} fell far'}").death("Steve FALL"));
    }

    @Test
    void playerKillFillsPlayerKillerAndItem() throws Exception {
        Server server = start("death-messages: {PLAYER_KILL_WITH_ITEM: ['{player} by {killer} with {item}']}");
        // With no display name, {item} comes from the material, so DIAMOND_SWORD gives diamond
        // sword.
        assertEquals("Steve by Alex with diamond sword", server.death("Steve ENTITY_ATTACK Alex DIAMOND_SWORD"));
        // Everything after the material, spaces included, is the display name, and it replaces the
        // material name.
        assertEquals("Steve by Alex with Big Blade", server.death("Steve ENTITY_ATTACK Alex DIAMOND_SWORD Big Blade"));
        // A killer with no material holds AIR, which fills {item} as fists.
        assertEquals("Steve by Alex with fists", server.death("Steve ENTITY_ATTACK Alex"));
    }

    @Test
    void playerKillListIsUsedWhenItemListIsNotAListAndLeavesItemLiteral() throws Exception {
        String kill = "PLAYER_KILL: ['{player} by {killer} with {item}']";
        assertEquals("Steve by Alex with {item}", start("death-messages: {" + kill + "}").death("Steve ENTITY_ATTACK Alex BOW"));
        // A plain string under PLAYER_KILL_WITH_ITEM is passed over for the PLAYER_KILL list.
        assertEquals("Steve by Alex with {item}",
                start("death-messages: {PLAYER_KILL_WITH_ITEM: 'one {item}', " + kill + "}").death("Steve ENTITY_ATTACK Alex BOW"));
    }

    @Test
    void otherCausesUseTheCauseKeyOrUnknown() throws Exception {
        Server server = start("death-messages: {LAVA: '{player} burned by {killer}', UNKNOWN: '{player} is gone'}");
        assertEquals("Steve burned by {killer}", server.death("Steve LAVA"));
        assertEquals("Steve is gone", server.death("Steve -"));
        // With a killer but no player-kill list in this config, the LAVA line still applies and
        // {killer} stays unfilled.
        assertEquals("Steve burned by {killer}", server.death("Steve LAVA Alex BOW"));
    }

    @Test
    void fallbacksAreGameModeMessagesThenTheBuiltInLine() throws Exception {
        assertEquals("Steve is out", start("death-messages: {GAME_MODE_MESSAGES: ['{player} is out']}").death("Steve -"));
        // A string here is no list, so the built-in red line is used.
        assertEquals("\u00a7cSteve met an untimely demise!", start("death-messages: {GAME_MODE_MESSAGES: 'one'}").death("Steve -"));
    }

    @Test
    void colorCodesBecomeColorsButNamesStayAsTyped() throws Exception {
        Server server = start("death-messages: {PLAYER_KILL_WITH_ITEM: ['&c{player} by {item}']}");
        // The & in the template becomes a color, while the display name goes in as typed.
        assertEquals("\u00a7cSteve by &cBlade", server.death("Steve ENTITY_ATTACK Alex BOW &cBlade"));
    }

    @Test
    void placeholdersAreFilledOnlyWithPlaceholderApiAndNotInNames() throws Exception {
        String config = "death-messages: {FALL: '&c%player_name% fell', PLAYER_KILL_WITH_ITEM: ['{player} by {item}']}";
        assertEquals("\u00a7cSteve fell", start(config, "PlaceholderAPI").death("Steve FALL"));
        // Without PlaceholderAPI the placeholder stays as typed, yet & still becomes a color.
        assertEquals("\u00a7c%player_name% fell", start(config).death("Steve FALL"));
        // The cause is FALL, yet a killer selects the player-kill list, and a placeholder inside
        // the display name is left unfilled.
        assertEquals("Steve by %player_name%", start(config, "PlaceholderAPI").death("Steve FALL Alex BOW %player_name%"));
    }
}
