/*
 * Defines all of the mod's settings as one Forge config spec. A static initializer walks a
 * ForgeConfigSpec.Builder through seven named sections and defines each entry with its key,
 * default, allowed range or element check, and file comment. Each returned value holder is stored
 * in a public static final field. The builder's push and pop calls set the section path of every
 * key, so the call order inside the static block, not the field declaration order, lays out the
 * file. SPEC is built last, so it holds every entry defined before it.
 */
package com.solsatro;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/** Настройки мода (время подбора, штраф, звуки, победа). */
public final class HostageConfig {
    /**
     * Assigned by the single build() call at the end of the static block, so it contains every
     * entry defined before that call.
     */
    public static final ForgeConfigSpec SPEC;

    // --- Интеракция ---
    public static final ForgeConfigSpec.IntValue PICKUP_TICKS;
    /**
     * Stored under the key interaction.dropTicks.
     */
    public static final ForgeConfigSpec.IntValue DROP_TICKS;
    /**
     * The file key is freezeWhilePickingUp, not a form of the field name, so search the file by
     * that key. It defaults to true.
     */
    public static final ForgeConfigSpec.BooleanValue FREEZE_ON_PICKUP;
    /**
     * The file key is pickupReach in the interaction section. It is a double, so fractional block
     * distances such as the default 1.5 are valid.
     */
    public static final ForgeConfigSpec.DoubleValue REACH;

    // --- Ношение ---
    public static final ForgeConfigSpec.DoubleValue CARRY_SLOWDOWN;

    // --- Экономика и режим ---
    public static final ForgeConfigSpec.IntValue SHOT_PENALTY;
    /**
     * Stored as economy.penalizeMelee next to the shot penalty. It defaults to false.
     */
    public static final ForgeConfigSpec.BooleanValue PENALIZE_MELEE;
    /**
     * The only list-valued entry. It holds any number of team names, and its default is a
     * one-element list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CT_TEAMS;

    // --- Победа за спасения ---
    public static final ForgeConfigSpec.ConfigValue<String> RESCUE_WIN_COMMAND;
    /**
     * Its lower bound of 1 means the configured count can never be zero.
     */
    public static final ForgeConfigSpec.IntValue RESCUES_TO_WIN;
    /**
     * Boolean stored as misc.rescueWinDirect, defaulting to true.
     */
    public static final ForgeConfigSpec.BooleanValue RESCUE_WIN_DIRECT;
    /**
     * A free-text entry. The spec checks only that it is a string, so any value, including one
     * outside the names in its file comment, passes.
     */
    public static final ForgeConfigSpec.ConfigValue<String> RESCUE_WIN_REASON;
//for test
    public static final ForgeConfigSpec.BooleanValue DEV_MODE;

    // отладка штрафов за попадания
    public static final ForgeConfigSpec.BooleanValue DEBUG_SHOTS;

    // --- Звуки ---
    public static final ForgeConfigSpec.DoubleValue SOUND_VOLUME;
    public static final ForgeConfigSpec.ConfigValue<String> SOUND_CATEGORY;      // на каком ползунке играют
    public static final ForgeConfigSpec.ConfigValue<String> SND_PICKUP_START;   // начало подбора
    public static final ForgeConfigSpec.ConfigValue<String> SND_PICKUP_LOOP;    // возня во время подбора
    /**
     * The only integer in the sounds section. All the other sound entries are strings or the
     * volume double.
     */
    public static final ForgeConfigSpec.IntValue SND_PICKUP_LOOP_INTERVAL;
    public static final ForgeConfigSpec.ConfigValue<String> SND_PICKUP_DONE;    // подобрано
    public static final ForgeConfigSpec.ConfigValue<String> SND_DROP;           // бросок

    // --- Уведомление вражеской команды ---
    public static final ForgeConfigSpec.BooleanValue NOTIFY_ENEMIES;
    /**
     * The file key is just sound, inside the alert section.
     */
    public static final ForgeConfigSpec.ConfigValue<String> ALERT_SOUND;
    public static final ForgeConfigSpec.DoubleValue ALERT_VOLUME;
    public static final ForgeConfigSpec.DoubleValue ALERT_PITCH;

    static {
        // The builder gathers entries in call order. Each comment() call applies only to the
        // define call chained directly after it.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Opens the interaction section, so the keys defined until the matching pop become
        // interaction.pickupDurationTicks and so on.
        b.push("interaction");
        // Default 50 ticks, allowed from 1 to 400. At 20 ticks per second, 50 is 2.5 seconds and
        // the upper bound 400 is 20 seconds.
        PICKUP_TICKS = b.comment(
                "\u0421\u043a\u043e\u043b\u044c\u043a\u043e \u0442\u0438\u043a\u043e\u0432 \u043d\u0443\u0436\u043d\u043e \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u043a\u043d\u043e\u043f\u043a\u0443, \u0447\u0442\u043e\u0431\u044b \u0432\u0437\u044f\u0442\u044c \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430 (20 \u0442\u0438\u043a\u043e\u0432 = 1 \u0441\u0435\u043a).")
                .defineInRange("pickupDurationTicks", 50, 1, 400);
        // Default 12 ticks is 0.6 seconds at 20 ticks per second. It shares the 1 to 400 range of
        // the pickup duration.
        DROP_TICKS = b.comment(
                "\u0421\u043a\u043e\u043b\u044c\u043a\u043e \u0442\u0438\u043a\u043e\u0432 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u043a\u043d\u043e\u043f\u043a\u0443, \u0447\u0442\u043e\u0431\u044b \u0431\u0440\u043e\u0441\u0438\u0442\u044c \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430.")
                .defineInRange("dropTicks", 12, 1, 400);
        // Defined before FREEZE_ON_PICKUP although declared after it. The file lists pickupReach
        // first because it follows this call order.
        REACH = b.comment(
                "\u0414\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0432\u0437\u0430\u0438\u043c\u043e\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f (\u0431\u043b\u043e\u043a\u0438).")
                .defineInRange("pickupReach", 1.5, 1.0, 6.0);
        // The same define call without a range produces a boolean entry, because the default's
        // type decides the value type.
        FREEZE_ON_PICKUP = b.comment(
                "\u041d\u0435\u043b\u044c\u0437\u044f \u0434\u0432\u0438\u0433\u0430\u0442\u044c\u0441\u044f, \u043f\u043e\u043a\u0430 \u0438\u0434\u0451\u0442 \u043f\u043e\u0434\u0431\u043e\u0440 \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430 (\u043a\u0430\u043a \u0432 CS2). \u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430 \u043a\u043b\u0438\u0435\u043d\u0442\u0441\u043a\u0430\u044f.")
                .define("freezeWhilePickingUp", true);
        // Closes the interaction section. Each of the seven push calls here has exactly one
        // matching pop; a missing pop would nest every later section under this path.
        b.pop();

        // Opens the carrying section, which holds a single entry.
        b.push("carrying");
        // Default 0.20, allowed from 0.0 to 0.9, so the value stays below 1.0.
        CARRY_SLOWDOWN = b.comment(
                "\u0417\u0430\u043c\u0435\u0434\u043b\u0435\u043d\u0438\u0435 \u043d\u0435\u0441\u0443\u0449\u0435\u0433\u043e: 0.3 = \u043d\u0430 30% \u043c\u0435\u0434\u043b\u0435\u043d\u043d\u0435\u0435.")
                .defineInRange("carrySlowdown", 0.20, 0.0, 0.9);
        b.pop();

        // Opens the economy section, holding shotPenalty and penalizeMelee.
        b.push("economy");
        // Integer default 300. The lower bound of 0 is allowed, and the upper bound is 100000.
        SHOT_PENALTY = b.comment(
                "\u0428\u0442\u0440\u0430\u0444 \u0432 $ \u0437\u0430 \u043a\u0430\u0436\u0434\u043e\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u043d\u0438\u0435 \u043f\u0443\u043b\u0438 \u0432 \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430.")
                .defineInRange("shotPenalty", 300, 0, 100000);
        PENALIZE_MELEE = b.comment(
                "\u0428\u0442\u0440\u0430\u0444\u043e\u0432\u0430\u0442\u044c \u043b\u0438 \u0437\u0430 \u0443\u0434\u0430\u0440 \u0432 \u0431\u043b\u0438\u0436\u043d\u0435\u043c \u0431\u043e\u044e.")
                .define("penalizeMelee", false);
        b.pop();

        // Opens the sounds section. Its volume key does not clash with the alert section's volume
        // key because the two sit under different paths.
        b.push("sounds");
        // Default 0.8, within 0.0 to 1.0.
        SOUND_VOLUME = b.comment(
                "\u041e\u0431\u0449\u0430\u044f \u0433\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c \u0437\u0432\u0443\u043a\u043e\u0432 \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430 (\u043c\u043d\u043e\u0436\u0438\u0442\u0435\u043b\u044c, 0.0 - 1.0). \u0421\u043b\u044b\u0448\u0430\u0442 \u0432\u0441\u0435 \u0438\u0433\u0440\u043e\u043a\u0438 \u0440\u044f\u0434\u043e\u043c.")
                .defineInRange("volume", 0.8, 0.0, 1.0);
        // Passing two strings to comment() writes two comment lines above the key. The entry
        // itself is plain text with no allowed-value check, so any text passes the spec.
        SOUND_CATEGORY = b.comment(
                "\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f \u0437\u0432\u0443\u043a\u0430 (\u043f\u043e\u043b\u0437\u0443\u043d\u043e\u043a \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u0437\u0432\u0443\u043a\u0430): master, players, neutral, blocks, hostile, ambient, voice.",
                "master = \u0433\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u0442\u043e\u043b\u044c\u043a\u043e \u043e\u0442 \u043e\u0431\u0449\u0435\u0439. \u0415\u0441\u043b\u0438 \u0437\u0432\u0443\u043a\u043e\u0432 \u043d\u0435 \u0441\u043b\u044b\u0448\u043d\u043e \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u043b\u0437\u0443\u043d\u043a\u0438 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0439.")
                .define("category", "master");
        // Sound ids are stored as namespace:path strings and are not resolved in this class, so a
        // misspelled id still passes the spec.
        SND_PICKUP_START = b.comment(
                "\u0417\u0432\u0443\u043a \u0432 \u043d\u0430\u0447\u0430\u043b\u0435 \u043f\u043e\u0434\u0431\u043e\u0440\u0430 (\u043f\u0440\u0438\u0433\u043b\u0443\u0448\u0451\u043d\u043d\u043e\u0435 \u043c\u044b\u0447\u0430\u043d\u0438\u0435). \u041f\u0443\u0441\u0442\u043e = \u0431\u0435\u0437 \u0437\u0432\u0443\u043a\u0430.")
                .define("pickupStartSound", "minecraft:entity.villager.ambient");
        SND_PICKUP_LOOP = b.comment(
                "\u0417\u0432\u0443\u043a \u0432\u043e\u0437\u043d\u0438/\u0432\u0435\u0440\u0451\u0432\u043a\u0438, \u043f\u043e\u0432\u0442\u043e\u0440\u044f\u0435\u0442\u0441\u044f \u0432\u043e \u0432\u0440\u0435\u043c\u044f \u043f\u043e\u0434\u0431\u043e\u0440\u0430. \u041f\u0443\u0441\u0442\u043e = \u0431\u0435\u0437 \u0437\u0432\u0443\u043a\u0430.")
                .define("pickupLoopSound", "minecraft:item.armor.equip_leather");
        // Default 7 ticks is 0.35 seconds at 20 ticks per second. The range runs from 2 to 100.
        SND_PICKUP_LOOP_INTERVAL = b.comment(
                "\u041a\u0430\u043a \u0447\u0430\u0441\u0442\u043e \u043f\u043e\u0432\u0442\u043e\u0440\u044f\u0442\u044c \u0437\u0432\u0443\u043a \u0432\u043e\u0437\u043d\u0438 (\u0432 \u0442\u0438\u043a\u0430\u0445).")
                .defineInRange("pickupLoopIntervalTicks", 7, 2, 100);
        // Like the other sound ids, it is stored as unchecked text.
        SND_PICKUP_DONE = b.comment(
                "\u0417\u0432\u0443\u043a, \u043a\u043e\u0433\u0434\u0430 \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a \u043f\u043e\u0434\u043e\u0431\u0440\u0430\u043d (\u043f\u0435\u0440\u0435\u0440\u0435\u0437\u0430\u043d\u0430 \u0432\u0435\u0440\u0451\u0432\u043a\u0430). \u041f\u0443\u0441\u0442\u043e = \u0431\u0435\u0437 \u0437\u0432\u0443\u043a\u0430.")
                .define("pickupDoneSound", "minecraft:entity.leash_knot.break");
        SND_DROP = b.comment(
                "\u0417\u0432\u0443\u043a, \u043a\u043e\u0433\u0434\u0430 \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430 \u0431\u0440\u043e\u0441\u0438\u043b\u0438. \u041f\u0443\u0441\u0442\u043e = \u0431\u0435\u0437 \u0437\u0432\u0443\u043a\u0430.")
                .define("dropSound", "minecraft:block.wool.fall");
        b.pop();

        // Opens the alert section, holding notifyEnemies, sound, volume and pitch.
        b.push("alert");
        // Boolean defaulting to true.
        NOTIFY_ENEMIES = b.comment(
                "\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u044f\u0442\u044c \u0432\u0440\u0430\u0436\u0435\u0441\u043a\u0443\u044e \u043a\u043e\u043c\u0430\u043d\u0434\u0443 (\u0442\u0435\u0440\u0440\u043e\u0440\u0438\u0441\u0442\u043e\u0432), \u043a\u043e\u0433\u0434\u0430 \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0430 \u0432\u0437\u044f\u043b\u0438.")
                .define("notifyEnemies", true);
        // Three comment strings become three comment lines above the alert.sound key.
        ALERT_SOUND = b.comment(
                "\u0417\u0432\u0443\u043a \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f (id \u0437\u0432\u0443\u043a\u0430, \u043f\u0443\u0441\u0442\u043e = \u0431\u0435\u0437 \u0437\u0432\u0443\u043a\u0430).",
                "\u041f\u0440\u0438\u043c\u0435\u0440\u044b: minecraft:block.note_block.bit, minecraft:block.note_block.chime,",
                "minecraft:block.tripwire.click_on, minecraft:ui.button.click")
                .define("sound", "minecraft:block.note_block.bit");
        // The leaf key volume repeats the one in the sounds section. It stays a separate entry
        // only because it sits under alert; moving it into another section would make the two keys
        // collide.
        ALERT_VOLUME = b.comment(
                "\u0413\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f (0.0 - 1.0).")
                .defineInRange("volume", 0.35, 0.0, 1.0);
        // Double default 1.3, allowed from 0.5 to 2.0.
        ALERT_PITCH = b.comment(
                "\u0422\u043e\u043d \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f.")
                .defineInRange("pitch", 1.3, 0.5, 2.0);
        b.pop();

        // Opens the teams section with its single list entry.
        b.push("teams");
        // The predicate o instanceof String is checked on each element, so a non-string element
        // fails validation. The default is the one-element list built by List.of.
        CT_TEAMS = b.comment(
                "\u0418\u043c\u0435\u043d\u0430 \u043a\u043e\u043c\u0430\u043d\u0434, \u043a\u043e\u0442\u043e\u0440\u044b\u043c \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u043e \u0431\u0440\u0430\u0442\u044c \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u043e\u0432 (\u0431\u0435\u0437 \u0443\u0447\u0451\u0442\u0430 \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430).",
                "\u0423\u0437\u043d\u0430\u0442\u044c \u0441\u0432\u043e\u0451 \u0438\u043c\u044f: \u043a\u043e\u043c\u0430\u043d\u0434\u0430 /hostage team")
                .defineList("ctTeamNames", List.of("ct"), o -> o instanceof String);
        b.pop();

        // Opens the misc section, which groups the rescue win settings with the dev and debug
        // switches.
        b.push("misc");
        // Integer default 1, allowed from 1 to 20.
        RESCUES_TO_WIN = b.comment(
                "\u0421\u043a\u043e\u043b\u044c\u043a\u043e \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u043e\u0432 \u043d\u0443\u0436\u043d\u043e \u0441\u043f\u0430\u0441\u0442\u0438 \u0437\u0430 \u0440\u0430\u0443\u043d\u0434 \u0434\u043b\u044f \u043f\u043e\u0431\u0435\u0434\u044b (\u0432 CS2 \u2014 1).")
                .defineInRange("rescuesToWin", 1, 1, 20);

        // Boolean defaulting to true.
        RESCUE_WIN_DIRECT = b.comment(
                "\u0417\u0430\u0432\u0435\u0440\u0448\u0430\u0442\u044c \u0440\u0430\u0443\u043d\u0434 \u043f\u043e\u0431\u0435\u0434\u043e\u0439 \u041a\u0422 \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e \u0447\u0435\u0440\u0435\u0437 BlockOffensive (\u0440\u0435\u0436\u0438\u043c CS), \u043a\u043e\u0433\u0434\u0430 \u043d\u0430\u0431\u0440\u0430\u043d\u043e \u043d\u0443\u0436\u043d\u043e\u0435 \u0447\u0438\u0441\u043b\u043e \u0441\u043f\u0430\u0441\u0435\u043d\u0438\u0439.")
                .define("rescueWinDirect", true);
        // Default text DEFUSE_BOMB. It is stored as a plain string, not an enum.
        RESCUE_WIN_REASON = b.comment(
                "\u041f\u0440\u0438\u0447\u0438\u043d\u0430 \u043f\u043e\u0431\u0435\u0434\u044b \u0434\u043b\u044f BlockOffensive: DEFUSE_BOMB (\u0434\u0435\u043d\u044c\u0433\u0438 \u043a\u0430\u043a \u0437\u0430 \u0431\u043e\u043c\u0431\u0443, \u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e), ACED, TIME_OUT, DETONATE_BOMB.",
                "\u041e\u0442 \u043f\u0440\u0438\u0447\u0438\u043d\u044b \u0437\u0430\u0432\u0438\u0441\u044f\u0442 \u043d\u0430\u0433\u0440\u0430\u0434\u0430 \u043a\u043e\u043c\u0430\u043d\u0434\u0435, \u0437\u043d\u0430\u0447\u043e\u043a \u0432 \u0442\u0430\u0431\u043b\u0438\u0446\u0435 \u0441\u0447\u0451\u0442\u0430 \u0438 \u0440\u0430\u0441\u0447\u0451\u0442 MVP.")
                .define("rescueWinReason", "DEFUSE_BOMB");

        // Its file comment has two lines, and the default value is an empty string.
        RESCUE_WIN_COMMAND = b.comment(
                "\u0417\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u0432\u0430\u0440\u0438\u0430\u043d\u0442: \u043a\u043e\u043c\u0430\u043d\u0434\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0430, \u0435\u0441\u043b\u0438 \u043f\u0440\u044f\u043c\u043e\u0435 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435 \u043d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0438\u043b\u0438 \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d\u043e (\u043f\u0443\u0441\u0442\u043e = \u043d\u0438\u0447\u0435\u0433\u043e).",
                "\u041f\u043b\u0435\u0439\u0441\u0445\u043e\u043b\u0434\u0435\u0440\u044b: %map% \u0438 %player%.")
                .define("rescueWinCommand", "");
        // Boolean defaulting to false.
        DEV_MODE = b.comment(
                "\u0422\u0435\u0441\u0442\u043e\u0432\u044b\u0439 \u0440\u0435\u0436\u0438\u043c: \u043c\u043e\u0436\u043d\u043e \u0431\u0440\u0430\u0442\u044c/\u0441\u0442\u0440\u0435\u043b\u044f\u0442\u044c \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u043e\u0432 \u0432\u043d\u0435 \u043c\u0430\u0442\u0447\u0430 \u0438 \u0431\u0435\u0437 \u043a\u043e\u043c\u0430\u043d\u0434\u044b \u041a\u0422.")
                .define("devMode", false);

        // Boolean defaulting to false, stored as misc.debugShots.
        DEBUG_SHOTS = b.comment(
                "\u041e\u0442\u043b\u0430\u0434\u043a\u0430 \u0448\u0442\u0440\u0430\u0444\u043e\u0432: \u0432 \u043b\u043e\u0433 \u0438 \u0432 \u0447\u0430\u0442 \u0441\u0442\u0440\u0435\u043b\u043a\u0443 \u043f\u0438\u0448\u0435\u0442 \u043a\u0430\u0436\u0434\u043e\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u043d\u0438\u0435 \u043f\u043e \u0437\u0430\u043b\u043e\u0436\u043d\u0438\u043a\u0443 (\u0443\u0440\u043e\u043d, \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a, \u043f\u0443\u043b\u044f).")
                .define("debugShots", false);
        // The last pop returns the builder to the root path before build().
        b.pop();

        // Runs after every define and pop, so the spec contains all entries defined above.
        SPEC = b.build();
    }

    /**
     * The private constructor blocks instances, so the class is used only through its static
     * fields.
     */
    private HostageConfig() {}
}
