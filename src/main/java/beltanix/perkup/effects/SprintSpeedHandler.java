/*
 * Gives sprinting players extra movement speed from their stats. The modifier is checked after
 * every server player tick. It is added when the player is sprinting and does not have it yet, and
 * removed once the player stops sprinting.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "perkup")
public class SprintSpeedHandler {

    private static final ResourceLocation SPRINT_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("perkup", "sprint_bonus");

    /**
     * Runs after each server tick for each player, so a new sprint is picked up within one tick.
     * Client-side players are skipped.
     */
    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            apply(player, player.getData(ModAttachments.PLAYER_STATS.get()));
        }
    }

    public static void apply(Player player, PlayerStatsData stats) {
        AttributeInstance speedAttribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speedAttribute == null) {
            return;
        }

        if (player.isSprinting()) {
            // The modifier is only built when it is absent. Its amount is fixed when the sprint
            // starts, so stat changes made during a sprint take effect on the next one.
            if (speedAttribute.getModifier(SPRINT_MODIFIER_ID) == null) {
                double multiplier = stats.derivedEffects.sprintMultiplier;
                // A sprintMultiplier of 1.2 gives 1.3 × 0.2 = 0.26, which makes speed ×1.26 while
                // sprinting. A multiplier of 1.0 gives amount 0.
                double amount = 1.3 * (multiplier - 1.0);
                AttributeModifier modifier = new AttributeModifier(
                        SPRINT_MODIFIER_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                speedAttribute.addTransientModifier(modifier);
            }
        } else {
            // Checking first means the remove call only happens on the tick the sprint ends.
            if (speedAttribute.getModifier(SPRINT_MODIFIER_ID) != null) {
                speedAttribute.removeModifier(SPRINT_MODIFIER_ID);
            }
        }
    }
}
