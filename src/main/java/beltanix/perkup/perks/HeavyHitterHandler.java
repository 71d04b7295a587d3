package beltanix.perkup.perks;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Heavy Hitter: 50% more attack damage and slower attacks while the perk is equipped.
 */
public class HeavyHitterHandler {

    /**
     * Fixed ids let removeModifier find what an earlier call added.
     */
    private static final ResourceLocation DAMAGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "heavy_hitter_damage");
    private static final ResourceLocation SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "heavy_hitter_speed");

    /** Multiplies the total attack damage by 1.5. */
    private static final double DAMAGE_BONUS = 0.5;
    /** Multiplies the total attack speed by 0.75. */
    private static final double ATTACK_SPEED_PENALTY = -0.25;

    /**
     * Both modifiers are removed on each call and added back only while the perk is equipped.
     */
    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance damageAttribute = player.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance speedAttribute = player.getAttribute(Attributes.ATTACK_SPEED);
        // If either attribute is missing, nothing is changed, not even the removal.
        if (damageAttribute == null || speedAttribute == null) {
            return;
        }

        // Removing first lets repeated calls replace the modifiers rather than meet an id already
        // present. Adding a modifier with an id already present throws.
        damageAttribute.removeModifier(DAMAGE_MODIFIER_ID);
        speedAttribute.removeModifier(SPEED_MODIFIER_ID);
        if (stats.perksMap.getOrDefault("heavy_hitter", PerkState.LOCKED) == PerkState.EQUIPPED) {
            // ADD_MULTIPLIED_TOTAL scales the final value by 1 plus the amount: damage 2 becomes
            // 3.
            damageAttribute.addTransientModifier(new AttributeModifier(
                    DAMAGE_MODIFIER_ID, DAMAGE_BONUS, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            // Speed 4 becomes 3. Transient modifiers are not saved with the player, so only the
            // next call restores them.
            speedAttribute.addTransientModifier(new AttributeModifier(
                    SPEED_MODIFIER_ID, ATTACK_SPEED_PENALTY, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }
}
