/*
 * Increases experience a player gains on the server by the stats' XP gain bonus, rewriting the
 * amount in the XP change event.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;

@EventBusSubscriber(modid = "perkup")
public class XpGainHandler {

    @SubscribeEvent
    static void onXpChange(PlayerXpEvent.XpChange event) {
        if (event.getEntity().level().isClientSide) {
            return;
        }

        int amount = event.getAmount();
        // Zero or negative changes, such as XP being spent or lost, are passed through unchanged.
        if (amount <= 0) {
            return;
        }

        PlayerStatsData stats = event.getEntity().getData(ModAttachments.PLAYER_STATS.get());
        double bonus = stats.derivedEffects.xpGainBonus;
        if (bonus <= 0) {
            return;
        }

        // The result is truncated: 10 XP with a bonus of 0.25 gives 12.5, which becomes 12.
        int boosted = (int) (amount * (1.0 + bonus));
        event.setAmount(boosted);
    }
}
