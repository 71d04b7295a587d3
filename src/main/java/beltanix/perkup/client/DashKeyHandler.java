package beltanix.perkup.client;

import beltanix.perkup.network.DashRequestPacket;
import beltanix.perkup.perks.PerkState;
import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Handles presses of the dash key: sends the facing direction to the server, which applies the
 * dash and checks its own cooldown.
 */
@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class DashKeyHandler {

    /**
     * Wall-clock time of the last dash sent, read by DashCooldownOverlay. Zero means long ago, so
     * the first press is never blocked and the overlay stays hidden.
     */
    public static long lastDashClientTime = 0L;

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        var minecraft = Minecraft.getInstance();
        // Drains every press queued since the last tick. Each press is checked on its own, so a
        // second press inside the cooldown is dropped.
        while (KeyBindings.DASH.consumeClick()) {
            // Returning with no player leaves any remaining presses queued for a later tick.
            if (minecraft.player == null) return;

            PlayerStatsData stats = minecraft.player.getData(ModAttachments.PLAYER_STATS.get());
            // A perk missing from the map counts as locked.
            if (stats.perksMap.getOrDefault("dash", PerkState.LOCKED) != PerkState.EQUIPPED) continue;

            long now = System.currentTimeMillis();
            // The cast truncates: 2.84 s gives 2840 ms.
            long cooldownMillis = (long) (stats.derivedEffects.dashCooldownSeconds * 1000.0);
            // This client-side check only avoids sending requests inside the cooldown. The server
            // applies its own cooldown anyway.
            if (now - lastDashClientTime < cooldownMillis) continue;

            // The horizontal direction the player faces: yaw 0 is +z, yaw 90 is -x.
            double yaw = Math.toRadians(minecraft.player.getYRot());
            // Only a unit direction is sent; the server sets the speed. The server also scales
            // vectors longer than 1 down to length 1.
            PacketDistributor.sendToServer(new DashRequestPacket((float) -Math.sin(yaw), (float) Math.cos(yaw)));
            // Stamped on sending, whether or not the server accepts, so the overlay's cooldown
            // starts at the press.
            lastDashClientTime = now;
        }
    }
}
