/*
 * Draws the skill panel with one row per registered skill, hit-tests the level-up button on each
 * row, builds hover tooltips and sends level-up requests to the server. Rows follow the order of
 * SkillRegistry.ALL_SKILLS, each 15 pixels below the last, starting 10 pixels under panelTop.
 * render, getSkillButtonAt and getHoverZones all recompute that layout, so they must get the same
 * panel coordinates. Levels come from the player's skillsMap, and a missing skill counts as level
 * 1. No state is kept; the caller supplies the pressed skill, its press start time and the XP
 * total.
 */
package beltanix.perkup.client.screen;

import beltanix.perkup.network.SkillUpRequestPacket;
import beltanix.perkup.skills.SkillDefinition;
import beltanix.perkup.skills.SkillRegistry;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

public class SkillPanelUI {
    private static final ResourceLocation SKILL_PANEL_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/skill_panel.png");
    private static final ResourceLocation SKILLS_LABEL_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/labels/skills_label.png");
    private static final ResourceLocation SKILL_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/buttons/skill_button.png");

    private static final int ROW_SPACING = 15;
    private static final int BUTTON_SIZE = 12;
    private static final int VALUE_BUTTON_GAP = 4;
    private static final int TEXT_COLOR = 0x3F3F3F;
    private static final long PRESS_DURATION_MS = 100L;

    /**
     * Draws the background, then the rows, then the scaled XP total near the bottom, then the
     * title label above the panel. textX sets where skill names start, and level values are
     * right-aligned against the button.
     */
    public static void render(GuiGraphics guiGraphics, Font font, PlayerStatsData stats, int panelLeft, int panelTop, int panelRight, int panelBottom, int textX, String pressedSkillId, long pressStartTime, int totalXp) {
        guiGraphics.blit(SKILL_PANEL_TEXTURE, panelLeft, panelTop, 0.0F, 0.0F, 116, 176, 116, 176);
        List<SkillDefinition> skills = SkillRegistry.ALL_SKILLS;
        int buttonRightX = panelRight - 10;
        for (int i = 0; i < skills.size(); i++) {
            SkillDefinition skill = skills.get(i);
            int rowY = panelTop + 10 + i * ROW_SPACING;
            int level = stats.skillsMap.getOrDefault(skill.id(), 1);
            guiGraphics.drawString(font, skill.displayName() + ":", textX, rowY, TEXT_COLOR, false);
            String valueText = String.valueOf(level);
            int buttonX = buttonRightX - BUTTON_SIZE;
            // Right-aligns the level before the button: with panelRight 200 the button starts at
            // 178, and a 12-pixel-wide value starts at 178 - 4 - 12 = 162.
            int valueX = buttonX - VALUE_BUTTON_GAP - font.width(valueText);
            guiGraphics.drawString(font, valueText, valueX, rowY, TEXT_COLOR, false);
            // The button starts 3 pixels above the text's y position; getSkillButtonAt and
            // getHoverZones use the same offset.
            int buttonY = rowY - 3;
            // A pressed button shifts one pixel right and down for 100 ms after pressStartTime,
            // but the hit test does not follow the shift.
            boolean isPressed = skill.id().equals(pressedSkillId) && System.currentTimeMillis() - pressStartTime < PRESS_DURATION_MS;
            if (isPressed) {
                buttonX++;
                buttonY++;
            }
            guiGraphics.blit(SKILL_BUTTON_TEXTURE, buttonX, buttonY, 0.0F, 0.0F, BUTTON_SIZE, BUTTON_SIZE, BUTTON_SIZE, BUTTON_SIZE);
        }
        String xpText = totalXp + " XP";
        float xpScale = 1.3F;
        int xpColor = 0x55FF55;
        int textWidth = font.width(xpText);
        int scaledTextWidth = (int) (textWidth * xpScale);
        // At a scale of 1.3 the 9-pixel line is about 11 pixels tall, and the width is scaled the
        // same way.
        int scaledTextHeight = (int) (font.lineHeight * xpScale);
        // Centres the text using its scaled width: a 40-pixel string scales to 52, so on the
        // 116-pixel panel screenX = panelLeft + 32. The scaled text ends 12 pixels above
        // panelBottom.
        int screenX = panelLeft + ((panelRight - panelLeft) - scaledTextWidth) / 2;
        int screenY = panelBottom - 12 - scaledTextHeight;
        // pushPose and popPose bracket the scale, so the title label drawn afterwards is unscaled.
        // Casting the divided coordinates to int can move the text by up to a pixel.
        guiGraphics.pose().pushPose();
        guiGraphics.pose().scale(xpScale, xpScale, 1.0F);
        // Coordinates are divided by the scale so the text lands at the intended screen position
        guiGraphics.drawString(font, xpText, (int) (screenX / xpScale), (int) (screenY / xpScale), xpColor);
        guiGraphics.pose().popPose();
        int skillsLabelX = panelLeft + (panelRight - panelLeft - 62) / 2;
        int skillsLabelY = panelTop - 17;
        guiGraphics.blit(SKILLS_LABEL_TEXTURE, skillsLabelX, skillsLabelY, 0.0F, 0.0F, 62, 17, 62, 17);
    }

    /**
     * Returns the id of the skill whose button contains the point, or null. Only panelTop and
     * panelRight are needed, because the button column sits at a fixed offset from the right edge.
     * Bounds are inclusive.
     */
    public static String getSkillButtonAt(double mouseX, double mouseY, int panelTop, int panelRight) {
        List<SkillDefinition> skills = SkillRegistry.ALL_SKILLS;
        int buttonRightX = panelRight - 10;
        int buttonX = buttonRightX - BUTTON_SIZE;
        for (int i = 0; i < skills.size(); i++) {
            // The hit rows start at panelTop + 10, where render draws the rows.
            int rowY = panelTop + 10 + i * ROW_SPACING;
            int buttonY = rowY - 3;
            if (mouseX >= buttonX && mouseX <= buttonX + BUTTON_SIZE && mouseY >= buttonY && mouseY <= buttonY + BUTTON_SIZE) {
                return skills.get(i).id();
            }
        }
        return null;
    }

    public static void requestSkillUp(String skillId) {
        PacketDistributor.sendToServer(new SkillUpRequestPacket(skillId));
    }

    public static List<HoverZone> getHoverZones(PlayerStatsData stats, int panelLeft, int panelTop, int panelRight, int panelBottom, int textX) {
        List<HoverZone> zones = new ArrayList<>();
        List<SkillDefinition> skills = SkillRegistry.ALL_SKILLS;
        int rowWidth = 90;
        for (int i = 0; i < skills.size(); i++) {
            SkillDefinition skill = skills.get(i);
            int rowY = panelTop + 10 + i * ROW_SPACING;
            int level = stats.skillsMap.getOrDefault(skill.id(), 1);
            int buttonRightX = panelRight - 10;
            int buttonX = buttonRightX - BUTTON_SIZE;
            int buttonY = rowY - 3;
            // The tooltip quotes the price of level + 1, so a skill at the default level 1 shows
            // getXpCostForNextLevel(1) for reaching level 2.
            int xpCost = SkillRegistry.getXpCostForNextLevel(level);
            zones.add(new HoverZone(buttonX, buttonY, buttonX + BUTTON_SIZE, buttonY + BUTTON_SIZE, "Costs " + xpCost + " XP to reach level " + (level + 1) + "."));
            // The name area is a fixed 90 pixels wide from textX and spans rowY - 2 to rowY + 12,
            // around the text line.
            zones.add(new HoverZone(textX, rowY - 2, textX + rowWidth, rowY + 12, skill.description()));
        }
        // Appended after every row zone, so it comes last in the list.
        zones.add(new HoverZone(panelLeft, panelTop, panelRight, panelBottom, "Skills improve by spending XP."));
        return zones;
    }
}
