package beltanix.perkup.effects;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Applies a {@link Attributes#ATTACK_SPEED} modifier derived from
 * {@link DerivedEffects#attackSpeedMultiplier}.
 *
 * <p><b>Mechanism:</b> We add a
 * {@link AttributeModifier.Operation#ADD_MULTIPLIED_TOTAL ADD_MULTIPLIED_TOTAL} modifier with
 * an amount equal to {@code speedMult - 1.0}, so the total attack speed is multiplied by
 * {@code speedMult} — a higher {@code speedMult} results in a shorter swing cooldown
 * (= faster attacks).
 *
 * <p>The modifier is removed and replaced every time {@link #apply} is called.
 */
public class AttackSpeedHandler {

    /** Attribute modifier id for the attack speed boost. */
    private static final ResourceLocation ATTACK_SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "attack_speed_boost");

    /**
     * Apply (or update) the attack speed attribute modifier for the given player.
     *
     * @param player the player to modify
     * @param stats  current player stats data
     */
    public static void apply(Player player, PlayerStatsData stats) {
        // Players normally have attack speed, but the null check keeps apply from throwing if the
        // attribute is absent.
        AttributeInstance attackSpeedAttribute = player.getAttribute(Attributes.ATTACK_SPEED);
        if (attackSpeedAttribute == null) {
            return;
        }

        // Example: a multiplier of 1.25 gives an amount of 0.25, so a base attack speed of 4.0
        // becomes 5.0.
        double multiplier = stats.derivedEffects.attackSpeedMultiplier;

        // Always remove the existing modifier before re-adding to avoid duplicates.
        attackSpeedAttribute.removeModifier(ATTACK_SPEED_MODIFIER_ID);

        // At 1.0 or below no modifier is added, so the stats can never slow attacks below normal.
        if (multiplier > 1.0) {
            AttributeModifier modifier = new AttributeModifier(
                    ATTACK_SPEED_MODIFIER_ID,
                    multiplier - 1.0, // Additive contribution; result = base * (1 + additive)
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            );
            // Transient, so the modifier is not saved with the player and must be reapplied
            // through apply after loading.
            attackSpeedAttribute.addTransientModifier(modifier);
        }
    }
}
