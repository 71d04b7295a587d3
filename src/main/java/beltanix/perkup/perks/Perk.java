package beltanix.perkup.perks;

import beltanix.perkup.stats.PlayerStatsData;

/**
 * Immutable description of one perk; all entries are defined in PerkRegistry.
 */
public class Perk {

    public final String id;
    public final String displayName;
    public final String description;
    /** Effect id whose level gates this perk, e.g. "melee_crit" or "crossbow_damage"; "none" for no requirement. */
    public final String requiredEffect;
    /** Minimum effect level required to unlock. */
    public final int requiredLevel;
    /**
     * Cost charged to unlock the perk.
     */
    public final int xpCost;

    public Perk(String id, String displayName, String description,
                String requiredEffect, int requiredLevel, int xpCost) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.requiredEffect = requiredEffect;
        this.requiredLevel = requiredLevel;
        this.xpCost = xpCost;
    }

    /** Extract the relevant effect level from the given stats. */
    public double getCurrentEffectLevel(PlayerStatsData stats) {
        // Only these three effect ids are read; any other id, including "none", yields 0.
        return switch (requiredEffect) {
            case "sprinting_speed" -> stats.derivedEffects.sprintingSpeedLevel;
            case "melee_crit" -> stats.derivedEffects.meleeCritLevel;
            case "crossbow_damage" -> stats.derivedEffects.crossbowDamageLevel;
            // Because unmatched ids yield 0, a perk whose id is not listed is only met when
            // requiredLevel is 0 or less.
            default -> 0;
        };
    }

    /** Whether the player meets the effect level threshold to unlock this perk. */
    public boolean isMet(PlayerStatsData stats) {
        return getCurrentEffectLevel(stats) >= requiredLevel;
    }
}
