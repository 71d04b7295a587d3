/*
 * Lowers the level an enchanting table slot asks for, by the enchanting discount of the player
 * using that table. The event carries only a level and a position, so the handler first looks for
 * a player near that position with an enchanting menu open. It then reads that player's stats
 * attachment and scales the level down. When no such player is found, or the discount is not
 * positive, the event is left unchanged.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.enchanting.EnchantmentLevelSetEvent;

@EventBusSubscriber(modid = "perkup")
public class EnchantingDiscountHandler {

    @SubscribeEvent
    static void onEnchantLevelSet(EnchantmentLevelSetEvent event) {
        // Enchanting levels are only changed on the server. Client-side events return here.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        ServerPlayer enchanter = findNearbyEnchanter(serverLevel, event.getPos());
        if (enchanter == null) {
            return;
        }

        PlayerStatsData stats = enchanter.getData(ModAttachments.PLAYER_STATS.get());
        double discount = stats.derivedEffects.enchantingDiscount;
        if (discount <= 0) {
            return;
        }

        // The scaled level is truncated and floored at 1, so a slot never becomes free. For
        // example, 30 × (1 − 0.25) = 22.5 gives 22, and 1 × (1 − 0.9) = 0.1 gives 0, which is
        // raised to 1.
        int discountedLevel = Math.max(1, (int) (event.getEnchantLevel() * (1.0 - discount)));
        event.setEnchantLevel(discountedLevel);
    }

    // The event carries no player, so pick the first one near the table with an enchanting menu open.
    private static ServerPlayer findNearbyEnchanter(ServerLevel level, BlockPos pos) {
        // `closerThan` is a strict "less than 6 blocks" test. The order of `players()` decides the
        // winner when several players qualify.
        for (ServerPlayer player : level.players()) {
            if (player.containerMenu instanceof EnchantmentMenu
                    && player.blockPosition().closerThan(pos, 6.0)) {
                return player;
            }
        }
        // A null result makes the event handler leave the level as it is.
        return null;
    }
}
