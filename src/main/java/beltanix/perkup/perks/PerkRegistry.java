/*
 * Holds the fixed set of perk definitions, each with an id, a display text, a gating effect with
 * its minimum level, and an XP cost. getById looks a perk up by its id string. That string is also
 * the key used in the per-player perks map.
 */
package beltanix.perkup.perks;

import java.util.List;

public class PerkRegistry {

    /**
     * List.of keeps the declared order and cannot be changed. Ids must be unique, because getById
     * returns the first match. Every entry here has a required level of 0. For "none" and for
     * "ore_detection", "growth_speed" and "mob_glow", Perk.getCurrentEffectLevel falls to its
     * default branch and returns 0, and since 0 >= 0, isMet is true.
     */
    public static final List<Perk> ALL_PERKS = List.of(
        new Perk("dash",
            "Dash",
            "A short burst of forward movement. Cooldown decreases as Agility and Athletics increase.",
            "none", 0, 250),

        new Perk("double_jump",
            "Double Jump",
            "Allows a second jump while airborne.",
            "none", 0, 1200),

        new Perk("killing_frenzy",
            "Killing Frenzy",
            "Killing a mob grants a stacking melee buff (up to 3 stacks, +10% attack damage and speed each). " +
            "Taking any damage cancel the effect. Beware that you will get 50 percent more damage from all " +
            "sources as long as you have any stack. Duration scales with Constitution.",
            "none", 0, 500),

        new Perk("high_jump",
            "High Jump",
            "Jump noticeably higher. Boost increases as Agility and Athletics increase.",
            "none", 0, 250),

        new Perk("crit_exchange",
            "Crit Exchange",
            "Trade guaranteed fall crits for a chance at a critical hit on any attack. " +
            "The crit chance increases as Luck and Melee increase.",
            "melee_crit", 0, 250),

        new Perk("detect_precious_ores",
            "Detect Precious Ores",
            "Sense nearby precious ores through solid blocks. Range improves with Perception and Mining.",
            "ore_detection", 0, 500),

        new Perk("growth_aura",
            "Growth Aura",
            "Your presence emits a growing aura, quickening nearby plant life. Intensity improves with Intelligence and Farming.",
            "growth_speed", 0, 500),

        new Perk("detect_evil",
            "Detect Evil",
            "Sense nearby hostile mobs through solid blocks. Range improves with Perception and Insight.",
            "mob_glow", 0, 500),

        new Perk("crippling_strike",
            "Crippling Strike",
            "Arrows from bows and crossbows slow their target. Duration and strength improve with Perception and Archery.",
            "crossbow_damage", 0, 750),

        new Perk("heavy_hitter",
            "Heavy Hitter",
            "Deal 50% more damage, but attack noticeably slower.",
            "none", 0, 250),

        new Perk("area_mining",
            "Area Mining",
            "Break the 8 surrounding blocks along with your target, if they're no harder than what you're mining. Requires a pickaxe or shovel.",
            "none", 0, 750),

        new Perk("health_exchange",
            "Health Exchange",
            "Exchange 3 of your hearts for 2 extra perk capacity slots.",
            "none", 0, 200),

        new Perk("bounty_hunter",
            "Bounty Hunter",
            "Toggle increased hostile mob activity nearby, up to vanilla-like density. It doesn't occupy any perk slots.",
            "none", 0, 200)
    );

    /**
     * Performs a linear scan of the list in declared order. A null id matches nothing, because
     * equals(null) is false.
     */
    public static Perk getById(String id) {
        for (Perk p : ALL_PERKS) {
            if (p.id.equals(id)) return p;
        }
        // An unknown id returns null, so callers must check the result before using it.
        return null;
    }
}
