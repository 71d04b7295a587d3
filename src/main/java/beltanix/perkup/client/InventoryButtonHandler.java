package beltanix.perkup.client;

import com.mojang.blaze3d.systems.RenderSystem;

import beltanix.perkup.client.screen.StatsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * This adds a button to the vanilla inventory screen that opens StatsScreen.
 */
@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class InventoryButtonHandler {

    private static final ResourceLocation BUTTON_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/buttons/perk_up_button.png");

    private static final ResourceLocation BUTTON_TEXTURE_HOVERED =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/buttons/perk_up_button_hovered.png");

    private static final int BUTTON_WIDTH = 20;
    private static final int BUTTON_HEIGHT = 18;

    @SubscribeEvent
    static void onScreenInit(ScreenEvent.Init.Post event) {
        // Only the player inventory screen gets the button. Other container screens are ignored.
        if (event.getScreen() instanceof InventoryScreen inventoryScreen) {
            // The button position follows the screen's left edge (getGuiLeft()),
            // so it works with any GUI scale. The actual position is applied
            // every frame in renderWidget.
            // The widget is created at (0,0). Its real position is set on the first render.
            event.addListener(new OpenStatsButton(inventoryScreen));
        }
    }

    private static class OpenStatsButton extends AbstractWidget {
        private final InventoryScreen screen;

        /**
         * The empty message means the narration has no label text.
         */
        OpenStatsButton(InventoryScreen screen) {
            super(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT, Component.empty());
            this.screen = screen;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // The position is recalculated every frame from the screen's current guiLeft and
            // height, so it follows resizes and recipe-book shifts: 104 + 20 + 2 = 126 px from
            // guiLeft.
            this.setX(screen.getGuiLeft() + 104 + BUTTON_WIDTH + 2);
            this.setY(screen.height / 2 - 22);

            ResourceLocation texture = this.isHoveredOrFocused() ? BUTTON_TEXTURE_HOVERED : BUTTON_TEXTURE;
            RenderSystem.enableBlend();
            // The full texture is drawn at widget size, so the texture files must be 20x18 to map
            // one to one.
            guiGraphics.blit(texture, this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
            RenderSystem.disableBlend();
        }

        @Override
        public void onClick(double mouseX, double mouseY) {
            // This replaces the inventory screen instead of stacking on top of it.
            Minecraft.getInstance().setScreen(new StatsScreen());
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
            this.defaultButtonNarrationText(narrationElementOutput);
        }
    }
}
