package com.landador.deathmessagev77;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class for DeathMessageV77 plugin.
 *
 * <p>This plugin provides a customizable and dynamic death message system for your Minecraft server. It allows you to:
 *
 * <ul>
 *   <li>Configure death messages for various player death causes through a YAML file.
 *   <li>Support dynamic placeholders in messages, including player names, killers, and even the item used.
 *   <li>Randomize death messages from predefined lists for specific death types (e.g., player kills).
 *   <li>Integrate with PlaceholderAPI to enable external placeholders within death messages.
 * </ul>
 *
 * <p>The plugin utilizes a HashMap to store death messages, keyed by the death cause name.
 * It also employs a Random instance for random message selection.
 */
public class DeathMessageV77 extends JavaPlugin implements Listener {

    /**
     * Stores death messages for each death cause. The keys are the names of the death causes.
     */
    private final Map<String, String> deathMessages = new HashMap<>();

    /**
     * Stores a list of possible death messages when a player is killed by another player.
     */
    private List<String> playerKillMessages;

    /**
     * A Random instance used for selecting death messages from lists.
     */
    private final Random random = new Random();

    /**
     * Called when the plugin is enabled. Saves the default configuration if it doesn't exist,
     * registers event listeners, and reloads the configuration file.
     */
    @Override
    public void onEnable() {
        saveDefaultConfig(); // Make sure config.yml exists in the plugin's data folder
        getServer().getPluginManager().registerEvents(this, this); // Register the listener
        // Reading the file after saveDefaultConfig means a freshly written default config.yml is
        // what getConfig returns in the death handler.
        this.reloadConfig(); // Call reloadConfig after saving the default configuration
        loadDeathMessages(); // Read the death messages from the reloaded configuration
    }

    /**
     * Loads death messages from the configuration file into the `deathMessages` HashMap.
     * Retrieves a specific list of messages for player kills and populates the `playerKillMessages` list.
     * Uses default messages if specific entries are not found in the configuration.
     */
    private void loadDeathMessages() {
        deathMessages.put("ENTITY_ATTACK", getConfig().getString("death-messages.ENTITY_ATTACK", " was slain by a fearsome creature!"));
        deathMessages.put("FALL", getConfig().getString("death-messages.FALL", " fell from a great height!"));
        deathMessages.put("DROWNING", getConfig().getString("death-messages.DROWNING", " couldn't hold their breath underwater!"));
        deathMessages.put("LAVA", getConfig().getString("death-messages.LAVA", " took a hot lava bath!"));
        deathMessages.put("FIRE", getConfig().getString("death-messages.FIRE", " played with fire and got burned!"));
        deathMessages.put("EXPLOSION", getConfig().getString("death-messages.EXPLOSION", " got blown to bits!"));
        deathMessages.put("LIGHTNING", getConfig().getString("death-messages.LIGHTNING", " was struck down by the gods!"));
        deathMessages.put("STARVATION", getConfig().getString("death-messages.STARVATION", " forgot to eat their veggies!"));
        deathMessages.put("SUFFOCATION", getConfig().getString("death-messages.SUFFOCATION", " got trapped in a tight spot!"));
        deathMessages.put("CACTUS", getConfig().getString("death-messages.CACTUS", " hugged a cactus too hard!"));
        deathMessages.put("MAGIC", getConfig().getString("death-messages.MAGIC", " was bewitched by dark magic!"));
        deathMessages.put("WITHER", getConfig().getString("death-messages.WITHER", " was withered away by a terrible curse!"));
        deathMessages.put("FALLING_BLOCK", getConfig().getString("death-messages.FALLING_BLOCK", " was crushed by a falling block!"));
        deathMessages.put("DRAGON_BREATH", getConfig().getString("death-messages.DRAGON_BREATH", " was scorched by a dragon's breath!"));
        deathMessages.put("FLY_INTO_WALL", getConfig().getString("death-messages.FLY_INTO_WALL", " forgot to stop flying and hit a wall!"));
        deathMessages.put("HOT_FLOOR", getConfig().getString("death-messages.HOT_FLOOR", " stood on magma for too long!"));
        deathMessages.put("VOID", getConfig().getString("death-messages.VOID", " fell into the endless void!"));
        deathMessages.put("THORNS", getConfig().getString("death-messages.THORNS", " was pricked to death by thorns!"));
        deathMessages.put("FREEZING", getConfig().getString("death-messages.FREEZING", " froze to death in the icy cold!"));
        deathMessages.put("ANVIL", getConfig().getString("death-messages.ANVIL", " was flattened by an anvil!"));
        deathMessages.put("CRAMMING", getConfig().getString("death-messages.CRAMMING", " got squished in a crowd!"));
        deathMessages.put("FIREWORKS", getConfig().getString("death-messages.FIREWORKS", " celebrated with fireworks and it backfired!"));
        deathMessages.put("TRIDENT", getConfig().getString("death-messages.TRIDENT", " was impaled by a trident!"));
        deathMessages.put("STALACTITE", getConfig().getString("death-messages.STALACTITE", " was skewered by a stalactite!"));
        deathMessages.put("STALAGMITE", getConfig().getString("death-messages.STALAGMITE", " was impaled on a stalagmite!"));
        deathMessages.put("WOLF", getConfig().getString("death-messages.WOLF", " was savaged by a wild wolf!"));
        deathMessages.put("BEE", getConfig().getString("death-messages.BEE", " was stung to death by bees!"));
        deathMessages.put("IRON_GOLEM", getConfig().getString("death-messages.IRON_GOLEM", " was pummeled by an iron golem!"));
        deathMessages.put("SNOW_GOLEM", getConfig().getString("death-messages.SNOW_GOLEM", " was chilled to death by a snow golem!"));
        deathMessages.put("ENDER_CRYSTAL", getConfig().getString("death-messages.ENDER_CRYSTAL", " got too close to an Ender Crystal!"));
        deathMessages.put("POISON", getConfig().getString("death-messages.POISON", " succumbed to a deadly poison!"));
        deathMessages.put("BLAZE", getConfig().getString("death-messages.BLAZE", " was incinerated by a blaze!"));
        deathMessages.put("CREEPER", getConfig().getString("death-messages.CREEPER", " was blown up by a creeper!"));
        deathMessages.put("GHAST", getConfig().getString("death-messages.GHAST", " was shot down by a ghast!"));
        deathMessages.put("GUARDIAN", getConfig().getString("death-messages.GUARDIAN", " was zapped by a guardian!"));
        deathMessages.put("ILLUSIONER", getConfig().getString("death-messages.ILLUSIONER", " was tricked to death by an illusioner!"));
        deathMessages.put("PILLAGER", getConfig().getString("death-messages.PILLAGER", " was ambushed by a pillager!"));
        deathMessages.put("VEX", getConfig().getString("death-messages.VEX", " was vexed to death!"));
        deathMessages.put("WITCH", getConfig().getString("death-messages.WITCH", " was hexed by a witch!"));
        deathMessages.put("WITHER_SKELETON", getConfig().getString("death-messages.WITHER_SKELETON", " was withered away by a wither skeleton!"));
        deathMessages.put("ZOMBIE", getConfig().getString("death-messages.ZOMBIE", " was overrun by zombies!"));
        deathMessages.put("SKELETON", getConfig().getString("death-messages.SKELETON", " was shot by a skeleton!"));
        deathMessages.put("PHANTOM", getConfig().getString("death-messages.PHANTOM", " was hunted by a phantom!"));
        deathMessages.put("DROWNED", getConfig().getString("death-messages.DROWNED", " was drowned by the drowned!"));
        deathMessages.put("STRAY", getConfig().getString("death-messages.STRAY", " was frozen by a stray!"));
        deathMessages.put("HUSK", getConfig().getString("death-messages.HUSK", " was parched to death by a husk!"));
        deathMessages.put("ENDERMAN", getConfig().getString("death-messages.ENDERMAN", " looked too closely at an enderman!"));
        deathMessages.put("SHULKER", getConfig().getString("death-messages.SHULKER", " was sniped by a shulker!"));
        deathMessages.put("VINDICATOR", getConfig().getString("death-messages.VINDICATOR", " was axed by a vindicator!"));
        deathMessages.put("EVOKER", getConfig().getString("death-messages.EVOKER", " was conjured to death by an evoker!"));

        playerKillMessages = getConfig().getStringList("death-messages.PLAYER_KILL");
    }


    /**
     * Event handler that is called when a player dies. Determines the appropriate death message based on various factors,
     * including the last damage cause, killer, and weapon used. It translates color codes and integrates with
     * PlaceholderAPI (if available) on the configured message before filling in the player, killer and item names,
     * and then sets the death message.
     *
     * @param event The {@link PlayerDeathEvent} that occurred.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        String playerName = player.getName();
        // The enum name doubles as the config key, so FALL reads death-messages.FALL. With no
        // recorded damage cause, death-messages.UNKNOWN is tried.
        String cause = player.getLastDamageCause() != null ? player.getLastDamageCause().getCause().toString() : "UNKNOWN";
        FileConfiguration config = getConfig();
        String deathMessage = null;

        // Check for player kill
        Player killer = player.getKiller();
        if (killer != null) {
            String killerName = killer.getName();
            ItemStack item = killer.getInventory().getItemInMainHand();
            // A custom display name wins. Otherwise the material name is used, so DIAMOND_SWORD
            // becomes "diamond sword". "fists" is used when the hand is empty, that is null or air.
            String itemName = (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) ?
                    item.getItemMeta().getDisplayName() :
                    (item != null && item.getType() != Material.AIR ? item.getType().toString().replace('_', ' ').toLowerCase() : "fists");

            // Precedence is PLAYER_KILL_WITH_ITEM, then PLAYER_KILL, then the cause key or its
            // built-in line, then GAME_MODE_MESSAGES, then the built-in default. Each step runs
            // only while no message has been chosen. getStringList gives an empty list when the
            // key holds a single string rather than a list, so such an entry is skipped.
            if (config.contains("death-messages.PLAYER_KILL_WITH_ITEM")) {
                List<String> messages = config.getStringList("death-messages.PLAYER_KILL_WITH_ITEM");
                // This check is required because random.nextInt throws on a bound of zero.
                if (!messages.isEmpty()) {
                    // The template is colored and run through PlaceholderAPI before the names go
                    // in, so a player name or item display name containing '&' or '%' is shown as
                    // typed and is never read as a color code or a placeholder.
                    String msg = formatTemplate(player, messages.get(random.nextInt(messages.size())));
                    deathMessage = msg.replace("{player}", playerName).replace("{killer}", killerName).replace("{item}", itemName);
                }
            }
            if (deathMessage == null && config.contains("death-messages.PLAYER_KILL")) {
                List<String> messages = config.getStringList("death-messages.PLAYER_KILL");
                if (!messages.isEmpty()) {
                    String msg = formatTemplate(player, messages.get(random.nextInt(messages.size())));
                    // Only {player} and {killer} are filled here, so an {item} in a PLAYER_KILL
                    // line stays literal.
                    deathMessage = msg.replace("{player}", playerName).replace("{killer}", killerName);
                }
            }
        }

        // Check for environmental/mob kill or other causes
        if (deathMessage == null) {
            // Reached for mob and environment deaths, and also for player kills when neither kill
            // list yields a message. Only {player} is replaced, so a {killer} in these entries
            // stays literal.
            String path = "death-messages." + cause;
            if (config.contains(path)) {
                String msg = config.getString(path);
                if (msg != null) {
                    deathMessage = formatTemplate(player, msg).replace("{player}", playerName);
                }
            } else if (deathMessages.containsKey(cause)) {
                // A cause missing from the config gets its built-in line, which follows the name.
                deathMessage = playerName + formatTemplate(player, deathMessages.get(cause));
            }
        }
        // Fall back to a random message from the GAME_MODE_MESSAGES list
        if (deathMessage == null && config.contains("death-messages.GAME_MODE_MESSAGES")) {
            // Like the kill lists, this key must hold a list. A single string here gives an empty
            // list and falls through to the default.
            List<String> messages = config.getStringList("death-messages.GAME_MODE_MESSAGES");
            if (!messages.isEmpty()) {
                String msg = formatTemplate(player, messages.get(random.nextInt(messages.size())));
                deathMessage = msg.replace("{player}", playerName);
            }
        }

        // Default message if nothing else found
        if (deathMessage == null) {
            // The built-in text is used when the config supplies nothing. It still passes through
            // formatTemplate, so PlaceholderAPI also applies to it.
            deathMessage = formatTemplate(player, ChatColor.RED + "{player} met an untimely demise!").replace("{player}", playerName);
        }

        // The message is never null at this point, so the vanilla death message is replaced on
        // every death.
        event.setDeathMessage(deathMessage);
    }

    /**
     * Translates color codes in a configured message and applies PlaceholderAPI placeholders, if available.
     *
     * @param player The player the placeholders are resolved for.
     * @param template The configured message.
     * @return The formatted message.
     */
    private String formatTemplate(Player player, String template) {
        // Translate color codes
        String formatted = ChatColor.translateAlternateColorCodes('&', template);

        // PlaceholderAPI integration via reflection, if the plugin is enabled
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            // Reflection lets the plugin load when PlaceholderAPI is not on the classpath. Any
            // failure here is swallowed, and the message keeps only its translated colors.
            try {
                Class<?> papiClass = Class.forName("me.clip.placeholderapi.PlaceholderAPI");
                Method setPlaceholders = papiClass.getMethod("setPlaceholders", Player.class, String.class);
                // setPlaceholders is static, hence the null receiver. Colors were translated
                // first, so '&' codes returned by a placeholder stay literal.
                formatted = (String) setPlaceholders.invoke(null, player, formatted);
            } catch (Exception e) {
            }
        }
        return formatted;
    }
}
