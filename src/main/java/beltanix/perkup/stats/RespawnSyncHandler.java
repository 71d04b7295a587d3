/*
 * On each server-side respawn, cuts every stat and skill by about 5% unless the respawn follows
 * leaving the End, telling the player on the action bar. It then calls syncToClient so effects and
 * the client reflect the current values, even when no penalty was applied.
 */
package beltanix.perkup.stats;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "perkup")
public class RespawnSyncHandler {

    @SubscribeEvent
    static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Client-side respawn events are ignored, and the data is only changed on the server
        // player.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;
        
        var stats = serverPlayer.getData(ModAttachments.PLAYER_STATS.get());
        
        // ONLY apply penalty if they DIDN'T end the dragon fight
        if (!event.isEndConquered()) {
            applyPenalty(stats.statsMap);
            applyPenalty(stats.skillsMap);
            
            serverPlayer.displayClientMessage(
                Component.literal("Death has weakened you. Your stats and skills have diminished."), true);
        }

        stats.syncToClient(serverPlayer);
    }

    /**
     * Loss is 5% rounded down but at least 1, capped so a value never falls below 1. For example,
     * 40 loses 2 to become 38, 10 loses 1 (floor of 0.5 is 0, raised to 1) to become 9, and 1
     * stays 1. setValue on the entry set changes the map in place.
     */
    private static void applyPenalty(Map<String, Integer> map) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            int currentValue = entry.getValue();
            
            // Calculate 5% penalty (minimum of 1)
            int intendedLoss = Math.max(1, (int) Math.floor(currentValue * 0.05d));
            
            // Constraint: Cannot reduce below 1
            int actualLoss = Math.min(intendedLoss, currentValue - 1);
            
            entry.setValue(currentValue - actualLoss);
        }
    }
}
