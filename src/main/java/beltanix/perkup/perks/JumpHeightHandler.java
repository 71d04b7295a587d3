package beltanix.perkup.perks;

import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * High Jump: raises the jump strength by {@code jumpMultiplier - 1} while the perk is equipped.
 */
public class JumpHeightHandler {

    /**
     * A fixed id lets removeModifier find what an earlier call added.
     */
    private static final ResourceLocation JUMP_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "high_jump_boost");

    /**
     * Replaces the modifier on each call; without the perk equipped the attribute is left with none.
     */
    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance jumpAttribute = player.getAttribute(Attributes.JUMP_STRENGTH);
        if (jumpAttribute == null) {
            return;
        }

        // Always removed first. This way, unequipping or a lower multiplier takes effect, and the
        // add below never meets its own id.
        jumpAttribute.removeModifier(JUMP_MODIFIER_ID);
        boolean equipped = stats.perksMap.getOrDefault("high_jump", PerkState.LOCKED) == PerkState.EQUIPPED;
        double multiplier = stats.derivedEffects.jumpMultiplier;
        // A multiplier of 1 or less adds nothing, so this perk never lowers the jump.
        if (equipped && multiplier > 1.0) {
            // Multiplier 1.25 gives 0.25, a 25% higher jump, the boost PerkPanelUI shows.
            AttributeModifier modifier = new AttributeModifier(
                    JUMP_MODIFIER_ID, multiplier - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            jumpAttribute.addTransientModifier(modifier);
        }
    }
}
