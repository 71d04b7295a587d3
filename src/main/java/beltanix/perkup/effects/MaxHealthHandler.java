/*
 * Applies the stats' extra health to the player's max health through one named attribute modifier.
 * If health_exchange is equipped, 6 is subtracted from that amount.
 */
package beltanix.perkup.effects;

import beltanix.perkup.perks.PerkState;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class MaxHealthHandler {

    private static final ResourceLocation MAX_HEALTH_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "max_health_boost");

    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance healthAttribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (healthAttribute == null) {
            return;
        }

        // With extraHealth 4 and health_exchange equipped, the modifier is 4 − 6 = −2.
        double bonus = stats.derivedEffects.extraHealth;
        // An equipped health_exchange lowers max health by 6, so the total can go negative.
        boolean healthExchangeEquipped = stats.perksMap.getOrDefault("health_exchange", PerkState.LOCKED) == PerkState.EQUIPPED;
        if (healthExchangeEquipped) {
            bonus -= 6.0;
        }

        // The old modifier is removed before a new one is added, so repeated calls replace the
        // bonus instead of stacking it.
        healthAttribute.removeModifier(MAX_HEALTH_MODIFIER_ID);
        // Negative totals are applied as well; only an exact zero leaves no modifier.
        if (bonus != 0) {
            AttributeModifier modifier = new AttributeModifier(
                    MAX_HEALTH_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_VALUE);
            healthAttribute.addTransientModifier(modifier);
        }
    }
}
