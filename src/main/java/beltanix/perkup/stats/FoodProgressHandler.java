/*
 * Listens for finished item use on the server and looks up the eaten item in FoodProgressRegistry.
 * It feeds that item's stat amounts to the player's PlayerStatsData. When a stat increase is
 * reported, it shows an action-bar message and plays the level-up sound, then syncs the data to
 * the client.
 */
package beltanix.perkup.stats;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

@EventBusSubscriber(modid = "perkup")
public class FoodProgressHandler {

    @SubscribeEvent
    static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        // The Finish event also fires on the client; returning there keeps stat changes to the
        // server copy.
        if (event.getEntity().level().isClientSide) {
            return;
        }

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ItemStack item = event.getItem();
            FoodProgressRegistry.FoodProgressEntry entry = FoodProgressRegistry.getEntry(item.getItem());
            if (entry == null) {
                return;
            }

            PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
            String leveledStat = stats.addFoodProgress(entry.statAmounts());
            if (leveledStat != null) {
                int newLevel = stats.statsMap.get(leveledStat);
                // Capitalizes only the first letter, e.g. "strength" becomes "Strength".
                String statLabel = leveledStat.substring(0, 1).toUpperCase() + leveledStat.substring(1);
                serverPlayer.displayClientMessage(Component.literal(statLabel + " increased to " + newLevel), true);
                serverPlayer.level().playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                        SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            // Runs for every registered food, not only after a level-up, so the client copy is
            // refreshed each time.
            stats.syncToClient(serverPlayer);
        }
    }
}
