package beltanix.perkup.client;

import com.mojang.blaze3d.systems.RenderSystem;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * This is a client-only HUD layer. It shows the dash icon only while the dash cooldown is running.
 */
@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class DashCooldownOverlay {

    private static final ResourceLocation DASH_ICON_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/dash_icon.png");

    // The actual dimensions of the texture file. Rendered at native resolution, no scaling.
    private static final int ICON_SIZE = 32;

    @SubscribeEvent
    static void registerLayers(RegisterGuiLayersEvent event) {
        // Drawn above all other GUI layers, just right of the screen center.
        event.registerAboveAll(
            ResourceLocation.fromNamespaceAndPath("perkup", "dash_cooldown"),
            (guiGraphics, deltaTracker) -> {
                // The cooldown length comes from the player's stats; the start time
                // is tracked client-side in DashKeyHandler.lastDashClientTime.
                var minecraft = Minecraft.getInstance();
                // No player means there is no world loaded yet, so there are no stats to read.
                if (minecraft.player == null) return;

                PlayerStatsData stats = minecraft.player.getData(ModAttachments.PLAYER_STATS.get());
                // Seconds become milliseconds, so 1.5 s gives 1500 ms. A cooldown of zero or less
                // means the check below always returns, and no icon is drawn.
                long cooldownMillis = (long)(stats.derivedEffects.dashCooldownSeconds * 1000.0);
                // This uses wall-clock time, not game ticks, so the icon keeps counting down while
                // the game is paused.
                long elapsed = System.currentTimeMillis() - DashKeyHandler.lastDashClientTime;

                // Before any dash has happened, lastDashClientTime is likely far in the past, so
                // elapsed is large and the icon stays hidden.
                if (elapsed >= cooldownMillis) return; // at or past cooldown: hide the icon

                int screenCenterX = guiGraphics.guiWidth() / 2;
                int screenCenterY = guiGraphics.guiHeight() / 2;

                // The icon sits 30 px right of center and is vertically centered on the crosshair.
                int iconX = screenCenterX + 30;
                int iconY = screenCenterY - ICON_SIZE / 2;

                // Dividing by 150 gives one sine period of about 2π·150 ≈ 942 ms.
                double time = System.currentTimeMillis() / 150.0;
                // The sin() output ranges from -1 to 1. Map it to 0.3-1.0 for alpha.
                float pulseRatio = (float)(0.65 + 0.35 * Math.sin(time));

                // Blending lets the texture render as a translucent overlay for the alpha pulse.
                RenderSystem.enableBlend();
                // Shader color is global render state. It must be set before blit and restored
                // afterwards, or every later GUI draw would inherit the faded alpha.
                RenderSystem.setShaderColor(1f, 1f, 1f, pulseRatio); // Set alpha before rendering
                guiGraphics.blit(DASH_ICON_TEXTURE, iconX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f); // Reset so the next render op isn't affected
                RenderSystem.disableBlend();
            }
        );
    }
}
