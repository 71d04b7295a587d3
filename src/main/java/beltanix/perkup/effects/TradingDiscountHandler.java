/*
 * Cuts villager prices for a player with a trade discount each time that player right-clicks a
 * villager on the server. For each offer, the discount fraction of the first cost item's base
 * count becomes that offer's special price difference.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "perkup")
public class TradingDiscountHandler {

    @SubscribeEvent
    static void onVillagerInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the server changes offers. Client-side events return here.
        if (event.getEntity().level().isClientSide) {
            return;
        }
        if (!(event.getTarget() instanceof AbstractVillager villager)) {
            return;
        }

        PlayerStatsData stats = event.getEntity().getData(ModAttachments.PLAYER_STATS.get());
        double discount = stats.derivedEffects.tradeDiscount;
        if (discount <= 0) {
            return;
        }

        // Runs on every right click; the special price diff is set from the base cost, not added
        // to, so clicking again keeps the same discount.
        MerchantOffers offers = villager.getOffers();
        for (MerchantOffer offer : offers) {
            ItemStack cost = offer.getBaseCostA();
            // The amount is truncated: a base cost of 20 with a discount of 0.15 gives 3, so the
            // special price diff becomes −3.
            int discountAmount = (int) (cost.getCount() * discount);
            // Small costs can round down to 0. For example, 5 × 0.1 = 0.5. Those offers are
            // skipped and keep whatever special price diff they already had.
            if (discountAmount > 0) {
                offer.setSpecialPriceDiff(-discountAmount);
            }
        }
    }
}
