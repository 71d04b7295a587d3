/*
 * Adds the stats' melee damage bonus to the player's attack damage as a flat, transient attribute
 * modifier. Each call replaces the previous modifier.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class MeleeDamageHandler {

    private static final ResourceLocation MELEE_DAMAGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "melee_damage_boost");

    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance damageAttribute = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (damageAttribute == null) {
            return;
        }

        // The bonus is a flat amount added to attack damage, before any multiplying modifiers.
        double bonus = stats.derivedEffects.meleeDamageBonus;

        // The old modifier is removed first, so calling apply again updates the value instead of
        // adding a second boost.
        damageAttribute.removeModifier(MELEE_DAMAGE_MODIFIER_ID);
        // A zero or negative bonus leaves no modifier at all, so this handler never lowers damage.
        if (bonus > 0) {
            AttributeModifier modifier = new AttributeModifier(
                    MELEE_DAMAGE_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_VALUE);
            damageAttribute.addTransientModifier(modifier);
        }
    }
}
