package beltanix.perkup.perks;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

@EventBusSubscriber(modid = "perkup")
public class MeleeCritHandler {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    static void onCriticalHit(CriticalHitEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
        int state = stats.perksMap.getOrDefault("crit_exchange", PerkState.LOCKED);
        if (state != PerkState.EQUIPPED) {
            // Do NOT touch the event — vanilla crits remain untouched.
            return;
        }

        // Replace vanilla crit roll with our probability and display the result.
        double chance = stats.derivedEffects.meleeCritChance;
        // A chance of 0 or less never crits and 1 or more always crits, since nextDouble is in [0,
        // 1).
        boolean isCrit = RANDOM.nextDouble() < chance;
        // Set false as well as true, so vanilla jump crits are cancelled when the roll fails.
        event.setCriticalHit(isCrit);

        if (isCrit) {
            // Apply our crit multiplier (50% bonus) on the final attack damage.
            event.setDamageMultiplier(1.5f);
            // Visual feedback via the action bar.
            if (player instanceof ServerPlayer sp) {
                // The true flag shows the text on the action bar rather than in chat.
                sp.displayClientMessage(Component.literal("Critical Hit!"), true);
            }
        }
    }
}
