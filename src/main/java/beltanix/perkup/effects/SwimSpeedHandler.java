/*
 * Adds the stats' water movement efficiency bonus to the player's matching attribute as a flat,
 * transient modifier. Each call replaces the previous modifier.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class SwimSpeedHandler {

    private static final ResourceLocation SWIM_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "swim_speed_boost");

    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance waterAttribute = player.getAttribute(Attributes.WATER_MOVEMENT_EFFICIENCY);
        if (waterAttribute == null) {
            return;
        }

        // The bonus is added directly to the attribute value, not multiplied.
        double bonus = stats.derivedEffects.waterMovementEfficiency;

        // Removing the modifier before adding it again makes repeated calls set the bonus rather
        // than accumulate it.
        waterAttribute.removeModifier(SWIM_MODIFIER_ID);
        // Zero or negative bonuses leave no modifier.
        if (bonus > 0) {
            AttributeModifier modifier = new AttributeModifier(
                    SWIM_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_VALUE);
            waterAttribute.addTransientModifier(modifier);
        }
    }
}
