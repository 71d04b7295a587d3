/*
 * Runs the Killing Frenzy perk on the server using two values kept on the player's stats
 * attachment: a stack count and the game tick when the stacks expire. A mob kill credited to a
 * player who has the perk equipped adds a stack and restarts the timer. Incoming damage while any
 * stack is held is raised by half and clears the stacks. The per-tick check clears them once the
 * expiry tick is reached. Every change to the stack count is followed by applyBuff, which keeps
 * the attribute modifiers in step, and by a packet that sends the new count and expiry to that
 * player's client.
 */
package beltanix.perkup.perks;

import beltanix.perkup.network.KillingFrenzyStacksPacket;
import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "perkup")
public class KillingFrenzyHandler {

    /**
     * Fixed ids let applyBuff find and remove the modifier it added earlier, so rebuilding
     * replaces the bonus instead of adding a second copy.
     */
    private static final ResourceLocation DAMAGE_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("perkup", "killing_frenzy_damage");
    private static final ResourceLocation SPEED_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("perkup", "killing_frenzy_speed");

    @SubscribeEvent
    static void onKill(LivingDeathEvent event) {
        LivingEntity killed = event.getEntity();
        if (killed.level().isClientSide()) return;

        // Deaths with no credited killer, or with a killer that is not a server player, give no
        // stack.
        if (!(killed.getKillCredit() instanceof ServerPlayer player)) {
            return;
        }
        // Only reward mob kills, not PvP
        if (killed instanceof Player) {
            return;
        }

        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
        int state = stats.perksMap.getOrDefault("killing_frenzy", PerkState.LOCKED);
        if (state != PerkState.EQUIPPED) {
            return;
        }

        // Capped at 3, so a fourth kill leaves 3 stacks but still restarts the timer below.
        stats.killingFrenzyStacks = Math.min(stats.killingFrenzyStacks + 1, 3);
        // Converts seconds to ticks at 20 per second, and the cast drops any fraction: 7.5 seconds
        // gives 150 ticks.
        long durationTicks = (long) (stats.derivedEffects.killingFrenzyDurationSeconds * 20);
        // Stores an absolute game time, which onPlayerTick compares against the current time.
        stats.killingFrenzyExpiresAtTick = player.level().getGameTime() + durationTicks;

        applyBuff(player, stats);
        PacketDistributor.sendToPlayer(player, new KillingFrenzyStacksPacket(stats.killingFrenzyStacks, stats.killingFrenzyExpiresAtTick));
    }

    @SubscribeEvent
    static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
            // The perk's equipped state is not checked here, so the penalty applies whenever
            // stacks are above zero.
            if (stats.killingFrenzyStacks <= 0) return;

            // Always take 50% extra damage while Killing Frenzy is active
            event.setAmount(event.getAmount() * 1.5f);

            // Drop all stacks
            stats.killingFrenzyStacks = 0;
            // With the count now 0, applyBuff only removes the two modifiers.
            applyBuff(player, stats);
            // A count of 0 and an expiry of 0 tell the client that the frenzy has ended.
            PacketDistributor.sendToPlayer(player, new KillingFrenzyStacksPacket(0, 0L));
        }
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.level().isClientSide()) return;

        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
        // Players without stacks return here, so the expiry check runs only while a frenzy is
        // active.
        if (stats.killingFrenzyStacks <= 0) return;

        // Uses >= so that stacks clear on the expiry tick itself.
        if (player.level().getGameTime() >= stats.killingFrenzyExpiresAtTick) {
            stats.killingFrenzyStacks = 0;
            applyBuff(player, stats);
            PacketDistributor.sendToPlayer(player, new KillingFrenzyStacksPacket(0, 0L));
        }
    }

    private static void applyBuff(ServerPlayer player, PlayerStatsData stats) {
        AttributeInstance damageAttr = player.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance speedAttr = player.getAttribute(Attributes.ATTACK_SPEED);
        // If the player lacks either attribute, no modifier is changed.
        if (damageAttr == null || speedAttr == null) return;

        // Removing before adding lets one call serve both to rebuild the bonus and, at zero
        // stacks, to clear it.
        damageAttr.removeModifier(DAMAGE_MODIFIER_ID);
        speedAttr.removeModifier(SPEED_MODIFIER_ID);

        if (stats.killingFrenzyStacks > 0) {
            // Each stack adds 0.10. With ADD_MULTIPLIED_TOTAL, 3 stacks multiply the final attack
            // damage and attack speed by 1.30. The modifiers are transient rather than permanent.
            double bonus = stats.killingFrenzyStacks * 0.10;
            damageAttr.addTransientModifier(new AttributeModifier(
                    DAMAGE_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            speedAttr.addTransientModifier(new AttributeModifier(
                    SPEED_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }
}
