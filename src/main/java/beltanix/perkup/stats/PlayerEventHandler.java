/*
 * Saves a player's current health into the stats attachment on logout. On login it syncs the stats
 * to the client and restores that saved health.
 */
package beltanix.perkup.stats;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "perkup")
public class PlayerEventHandler {

    @SubscribeEvent
    static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
            stats.syncToClient(serverPlayer);

            // Clamped because max health at login may be lower than when the value was saved: a
            // saved 30 with a max of 20 restores 20.
            float restoredHealth = Math.min(stats.savedHealth, serverPlayer.getMaxHealth());
            serverPlayer.setHealth(restoredHealth);
        }
    }

    @SubscribeEvent
    static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerStatsData stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
            stats.savedHealth = serverPlayer.getHealth();
        }
    }
}
