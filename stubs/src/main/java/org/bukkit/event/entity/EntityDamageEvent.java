// Stand-in for the Bukkit API: only what DeathMessageV77 and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * Damage that an entity took.
 */
public class EntityDamageEvent extends Event {
    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    /**
     * The causes of damage: here, those DeathMessageV77 has a message for.
     */
    public enum DamageCause {
        ENTITY_ATTACK, FALL, DROWNING, LAVA, FIRE, EXPLOSION, LIGHTNING, STARVATION, SUFFOCATION, CACTUS,
        MAGIC, WITHER, FALLING_BLOCK, DRAGON_BREATH, FLY_INTO_WALL, HOT_FLOOR, VOID, THORNS, FREEZING, ANVIL,
        CRAMMING, FIREWORKS, TRIDENT, STALACTITE, STALAGMITE, WOLF, BEE, IRON_GOLEM, SNOW_GOLEM, ENDER_CRYSTAL,
        POISON, BLAZE, CREEPER, GHAST, GUARDIAN, ILLUSIONER, PILLAGER, VEX, WITCH, WITHER_SKELETON,
        ZOMBIE, SKELETON, PHANTOM, DROWNED, STRAY, HUSK, ENDERMAN, SHULKER, VINDICATOR, EVOKER
    }
}
