/*
 * Raises the player's safe fall distance by the stats' extra amount, through one flat transient
 * modifier. Each call replaces the previous modifier.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class SafeFallDistanceHandler {

    private static final ResourceLocation SAFE_FALL_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "safe_fall_distance_boost");

    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance safeFallAttribute = player.getAttribute(Attributes.SAFE_FALL_DISTANCE);
        if (safeFallAttribute == null) {
            return;
        }

        // The bonus is in blocks and is added to the fall height the player can take before damage
        // counts.
        double bonus = stats.derivedEffects.extraSafeFallDistance;

        // Removing by ID first keeps at most one modifier from this handler on the attribute.
        safeFallAttribute.removeModifier(SAFE_FALL_MODIFIER_ID);
        // Zero or negative bonuses leave the attribute at its unmodified value.
        if (bonus > 0) {
            AttributeModifier modifier = new AttributeModifier(
                    SAFE_FALL_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_VALUE);
            safeFallAttribute.addTransientModifier(modifier);
        }
    }
}
