package beltanix.perkup.skills;

import beltanix.perkup.Config;

import java.util.List;

/**
 * Static registry of all game skills.
 */
public class SkillRegistry {
    /**
     * Lookups walk this list in order, so ids must be unique; with a duplicate id only the first
     * entry is ever returned.
     */
    public static final List<SkillDefinition> ALL_SKILLS = List.of(
        new SkillDefinition("athletics", "Athletics", "Athletics affects your movement related effects and perks."),
        new SkillDefinition("mining", "Mining", "Mining affects your block breaking related effects and perks."),
        new SkillDefinition("melee", "Melee", "Melee combat skill affects your close combat related effects and perks."),
        new SkillDefinition("bartering", "Bartering", "Bartering improves the trade prices."),
        new SkillDefinition("insight", "Insight", "Insight improves XP gain and Perk Capacity. Also, strengthens Detect Evil Perk."),
        new SkillDefinition("archery", "Archery", "Archery affects your ability to use bows and crossbows."),
        new SkillDefinition("farming", "Farming", "Farming provides unique effects on animals and plants, and increases your Max Health."),
        new SkillDefinition("enchanting", "Enchanting", "Enchanting reduces the cost of enchantments.")
    );

    /**
     * Returns the skill definition for a given id, or null if not found.
     */
    public static SkillDefinition getById(String id) {
        // Linear scan over a small fixed list; a null id throws from equals only if the list held
        // a null id, so a null argument simply yields null.
        for (SkillDefinition skill : ALL_SKILLS) {
            if (skill.id().equals(id)) {
                return skill;
            }
        }
        return null;
    }

    /**
     * Returns the XP cost for the next level up from the given current level.
     * Formula: skillXpBaseCost + (currentLevel * skillXpIncrement)
     */
    public static int getXpCostForNextLevel(int currentLevel) {
        // Cost grows linearly with level, e.g. base 100 and increment 50 give 100 at level 0 and
        // 250 at level 3. Large levels or increments can overflow int.
        return Config.SKILL_XP_BASE_COST.get() + (currentLevel * Config.SKILL_XP_INCREMENT.get());
    }
}
