/*
 * Declares the mod's config values through one shared builder: a list of food-to-stat entry
 * strings and two non-negative integers for skill level-up cost. SPEC is then built from them.
 */
package beltanix.perkup;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The validator accepts any String, so an entry with a malformed format still passes
     * validation here.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FOOD_PROGRESS_ENTRIES = BUILDER
            .comment("Custom food-to-stat progress entries. Format: \"itemId,statId,amount\" - repeat statId,amount pairs for foods that grant multiple stats. e.g. \"minecraft:bread,agility,10\" or \"minecraft:bread,agility,10,strength,5\"")
            .defineListAllowEmpty("foodProgressEntries", List.of(), () -> "", obj -> obj instanceof String);

    public static final ModConfigSpec.IntValue SKILL_XP_BASE_COST = BUILDER
            .comment("The flat base XP cost added to every skill level-up. Default: 0")
            .defineInRange("skillXpBaseCost", 0, 0, Integer.MAX_VALUE);

    /**
     * By the formula in the comment, the defaults (base 0, increment 3) make level 4 to 5 cost 0 +
     * 4 * 3 = 12 XP.
     */
    public static final ModConfigSpec.IntValue SKILL_XP_INCREMENT = BUILDER
            .comment("The XP cost that scales per skill level. Set to 0 for a flat, constant cost regardless of level. Cost to reach the next level = base + (current level * increment). Default: 3")
            .defineInRange("skillXpIncrement", 3, 0, Integer.MAX_VALUE);

    /**
     * Built after every define call on BUILDER, so SPEC holds all three values.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
