/*
 * Draws a Killing Frenzy icon left of the screen centre every frame and blinks it as expiry nears.
 * It picks one of three textures from KillingFrenzyDisplay.currentStacks and reads the expiry from
 * KillingFrenzyDisplay.expiresAtTick. The overlay only reads those static fields. It draws nothing
 * when there is no player or when the stack count is zero or less.
 */
package beltanix.perkup.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class KillingFrenzyOverlay {

    private static final ResourceLocation ICON_STACK_1 =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/killing_frenzy_1.png");
    private static final ResourceLocation ICON_STACK_2 =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/killing_frenzy_2.png");
    private static final ResourceLocation ICON_STACK_3 =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/killing_frenzy_3.png");

    private static final int ICON_SIZE = 32;

    // The icon starts blinking when this many seconds remain
    private static final double PULSE_WARNING_SECONDS = 3.0;

    @SubscribeEvent
    static void registerLayers(RegisterGuiLayersEvent event) {

        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath("perkup", "killing_frenzy_display"),
                (guiGraphics, deltaTracker) -> {
                    Minecraft minecraft = Minecraft.getInstance();
                    if (minecraft.player == null) return;

                    int stacks = KillingFrenzyDisplay.currentStacks;
                    // Zero or negative stacks mean no frenzy, so the layer draws nothing.
                    if (stacks <= 0) return;

                    ResourceLocation texture = switch (stacks) {
                        case 1 -> ICON_STACK_1;
                        case 2 -> ICON_STACK_2;
                        // Any count of 3 or more uses the third texture, so 5 stacks look the same
                        // as 3.
                        default -> ICON_STACK_3;
                    };

                    int screenCenterX = guiGraphics.guiWidth() / 2;
                    int screenCenterY = guiGraphics.guiHeight() / 2;
                    // Puts the icon's right edge 30 px left of centre. With a 320 px wide GUI the
                    // centre is 160, so iconX = 160 - 30 - 32 = 98.
                    int iconX = screenCenterX - 30 - ICON_SIZE;
                    int iconY = screenCenterY - ICON_SIZE / 2;

                    // Calculate how many seconds remain before the stack expires
                    long ticksRemaining = KillingFrenzyDisplay.expiresAtTick - minecraft.level.getGameTime();
                    // Game time runs at 20 ticks per second, so 50 ticks left gives 2.5 seconds,
                    // inside the 3-second warning window. Once expiresAtTick has passed, the value
                    // turns negative and the icon keeps pulsing for as long as stacks stays above
                    // zero.
                    double secondsRemaining = ticksRemaining / 20.0;

                    RenderSystem.enableBlend();

                    // When close to expiry, pulse the alpha between 30% and 100%
                    // to warn the player. Same sine-wave pattern used in DashCooldownOverlay.
                    if (secondsRemaining <= PULSE_WARNING_SECONDS) {
                        double time = System.currentTimeMillis() / 150.0;
                        // Because sin spans -1 to 1, alpha spans 0.65 ± 0.35, which is 0.3 to 1.0.
                        // Dividing milliseconds by 150 gives one blink about every 942 ms (2π ×
                        // 150).
                        float alpha = (float)(0.65 + 0.35 * Math.sin(time));
                        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
                    }

                    guiGraphics.blit(texture, iconX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
                    // This reset runs even when no pulse colour was set, so later layers always
                    // draw at full alpha.
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);  // reset alpha back
                    RenderSystem.disableBlend();
                }
        );
    }
}
