/*
 * Draws the tooltip panel background, then the given text word-wrapped between 10-pixel side
 * margins.
 */
package beltanix.perkup.client.screen;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class TooltipPanelUI {
    private static final ResourceLocation TOOLTIP_PANEL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/tooltip_panel.png");

    public static void render(GuiGraphics guiGraphics, Font font, int panelLeft, int panelTop, String hoverText) {
        guiGraphics.blit(TOOLTIP_PANEL_TEXTURE, panelLeft, panelTop, 0, 0, 238, 107, 238, 107);
        // A null or empty text leaves only the background drawn.
        if (hoverText == null || hoverText.isEmpty()) return;
        // The 218-pixel wrap width is the 238-pixel panel minus both margins; lines stack from 10
        // pixels below the top, one lineHeight apart.
        int maxTextWidth = 238 - 20;
        List<FormattedCharSequence> lines = font.split(Component.literal(hoverText), maxTextWidth);
        int lineY = panelTop + 10;
        for (FormattedCharSequence line : lines) {
            guiGraphics.drawString(font, line, panelLeft + 10, lineY, 0xFFFFFF);
            lineY += font.lineHeight;
        }
    }
}
