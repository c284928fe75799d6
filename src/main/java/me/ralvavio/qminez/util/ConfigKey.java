/*
 * Ties each constant to one dotted path in the plugin's YAML config and reads that path again on
 * every getValue call. A value changed at run time through getConfig().set, as ServerTest.config
 * does, is therefore seen at once without a reload. The result is an untyped Object: callers cast
 * it to the type stored under the path, and a wrong cast fails only at that caller.
 */
package me.ralvavio.qminez.util;

import me.ralvavio.qminez.Main;

/**
 * Each constant names a path in config.yml. getValue reads that path from the plugin's config, so
 * callers cast it to the type the file holds there.
 */
public enum ConfigKey {

    /**
     * Dots nest keys, so general.lobby-spawn is the lobby-spawn entry inside the general section.
     * PlayerListenerTest sets this path to "world 7 70 -7" and then expects joins to land at block
     * x 7, z -7.
     */
    GENERAL_LOBBY_SPAWN("general.lobby-spawn"),
    GENERAL_BANDAGE_NAME("general.bandage-name"),
    GENERAL_RADIO_NAME("general.radio-name"),
    GENERAL_STARTER_ARMOR_HELMET("general.starter-armor.helmet"),
    GENERAL_STARTER_ARMOR_CHESTPLATE("general.starter-armor.chestplate"),
    GENERAL_STARTER_ARMOR_LEGGINGS("general.starter-armor.leggings"),
    GENERAL_STARTER_ARMOR_BOOTS("general.starter-armor.boots"),
    GENERAL_STARTER_ITEMS("general.starter-items"),
    CHAT_MAX_RANGE("chat.max-range"),
    CHAT_FORMAT_LOBBY("chat.format.lobby"),
    CHAT_FORMAT_RADIO("chat.format.radio"),
    CHAT_FORMAT_NON_RADIO("chat.format.non-radio"),
    PLAYER_THIRST_CHECK_FREQUENCY("player.thirst.check-frequency"),
    PLAYER_THIRST_LEVEL_ONE_TIME("player.thirst.level-one-time"),
    PLAYER_THIRST_LEVEL_TWO_TIME("player.thirst.level-two-time"),
    PLAYER_THIRST_LEVEL_THREE_TIME("player.thirst.level-three-time"),
    PLAYER_BLEEDING_CHANCE("player.bleeding.chance"),
    PLAYER_BLEEDING_KILLING_ZOMBIE("player.bleeding.killing-zombie"),
    PLAYER_BLEEDING_EFFECTS_BLINDNESS("player.bleeding.effects.blindness"),
    PLAYER_BLEEDING_EFFECTS_HUNGER("player.bleeding.effects.hunger"),
    PLAYER_BLEEDING_EFFECTS_SLOW("player.bleeding.effects.slow"),
    PLAYER_BLEEDING_EFFECTS_WEAKNESS("player.bleeding.effects.weakness"),
    PLAYER_BLEEDING_EFFECTS_CONFUSION("player.bleeding.effects.confusion"),
    PLAYER_EPIDEMY_FREQUENCY("player.epidemy.frequency"),
    PLAYER_EPIDEMY_ILL_CHANCE("player.epidemy.ill-chance"),
    PLAYER_EPIDEMY_EFFECTS_POISON_DURATION("player.epidemy.effects.poison.duration"),
    PLAYER_EPIDEMY_EFFECTS_POISON_AMPLIFIER("player.epidemy.effects.poison.amplifier"),
    PLAYER_EPIDEMY_EFFECTS_WEAKNESS_DURATION("player.epidemy.effects.weakness.duration"),
    PLAYER_EPIDEMY_EFFECTS_WEAKNESS_AMPLIFIER("player.epidemy.effects.weakness.amplifier"),
    PLAYER_EPIDEMY_EFFECTS_SLOW_DURATION("player.epidemy.effects.slow.duration"),
    PLAYER_EPIDEMY_EFFECTS_SLOW_AMPLIFIER("player.epidemy.effects.slow.amplifier"),
    PLAYER_EPIDEMY_EFFECTS_CONFUSION_DURATION("player.epidemy.effects.confusion.duration"),
    PLAYER_EPIDEMY_EFFECTS_CONFUSION_AMPLIFIER("player.epidemy.effects.confusion.amplifier"),
    PLAYER_ZOMBIE_CUSTOM_NAME("player.zombie.custom-name"),
    PLAYER_ZOMBIE_HEALTH_BONUS("player.zombie.health-bonus"),
    PLAYER_ZOMBIE_SPEED_BONUS("player.zombie.speed-bonus"),
    PLAYER_ZOMBIE_STRENGTH_BONUS("player.zombie.strength-bonus"),
    PLAYER_ZOMBIE_STRIKE_LOCATION_FIXER("player.zombie.strike-location-fixer"),
    ZOMBIES_HEALTH("zombies.health"),
    ZOMBIES_SPEED_AMPLIFIER("zombies.speed-amplifier"),
    ZOMBIES_STRENGTH_AMPLIFIER("zombies.strength-amplifier"),
    ZOMBIES_CAN_PICKUP_ITEMS("zombies.can-pickup-items"),
    DYING_FREQUENCY("dying.frequency"),
    DYING_DAMAGE("dying.damage"),
    TREASURE_FREQUENCY("treasure.frequency");

    private final String path;

    ConfigKey(String path) {
        this.path = path;
    }

    /**
     * Depends on Main.getInstance() returning the running plugin. A path with no value in the file
     * and no default comes back as null, which throws a NullPointerException wherever a caller
     * unboxes it.
     */
    public Object getValue() {
        return Main.getInstance().getConfig().get(path);
    }

}
