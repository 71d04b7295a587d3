/*
 * Turns the stats' mining speed multiplier into a block-break-speed modifier that scales the
 * player's total. Each call replaces the previous modifier.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class MiningSpeedHandler {

    private static final ResourceLocation MINING_SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "mining_speed_boost");

    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance miningAttribute = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (miningAttribute == null) {
            return;
        }

        double multiplier = stats.derivedEffects.miningSpeedMultiplier;

        miningAttribute.removeModifier(MINING_SPEED_MODIFIER_ID);
        // Multipliers of 1.0 or less add nothing, so mining is never slowed here.
        if (multiplier > 1.0) {
            AttributeModifier modifier = new AttributeModifier(
                    MINING_SPEED_MODIFIER_ID, multiplier - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            miningAttribute.addTransientModifier(modifier);
        }
    }
}
