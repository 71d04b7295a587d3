/*
 * Draws the stat panel of the stats screen and reports where its tooltips apply. render paints a
 * background texture, seven label and value rows read from the player's statsMap, and a header
 * image above the panel. It also draws a food progress bar near the bottom, whose coloured
 * segments come from foodBarProgress scaled against FoodBarLogic's capacity. getHoverZones
 * rebuilds, from the same panel coordinates and the same bar and label geometry helpers, the
 * rectangles and texts that the screen matches against the mouse, so a position changed in render
 * must be changed there too. Every method is static and no state is kept between calls.
 */
package beltanix.perkup.client.screen;

import beltanix.perkup.stats.FoodBarLogic;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class StatPanelUI {
    private static final ResourceLocation STAT_PANEL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/stat_panel.png");
    private static final ResourceLocation STATS_LABEL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/labels/stats_label.png");
    private static final ResourceLocation HUNGER_BAR_COVER_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/hunger_bar_cover.png");
    /**
     * Fixed left-to-right order in which food bar segments are drawn and listed in the bar's
     * tooltip; a stat missing from foodBarProgress is skipped in both places.
     */
    private static final String[] STAT_ORDER = {"strength", "agility", "perception", "constitution", "charisma", "intelligence", "luck"};
    /**
     * The cover texture drawn over the bar is 96 by 20, four pixels larger in each dimension, so
     * it is placed 2 pixels up and left of the bar to frame it evenly.
     */
    private static final int HUNGER_BAR_WIDTH = 92;
    private static final int HUNGER_BAR_HEIGHT = 16;

    /**
     * Panel edges are expected to match the 116 by 176 background texture; textX is the left edge
     * of the row labels, while values are right-aligned 10 pixels inside panelRight.
     */
    public static void render(GuiGraphics guiGraphics, Font font, PlayerStatsData stats, int panelLeft, int panelTop, int panelRight, int panelBottom, int textX) {
        // Panel background
        guiGraphics.blit(STAT_PANEL_TEXTURE, panelLeft, panelTop, 0, 0, 116, 176, 116, 176);
        int valueRightX = panelRight - 10;
        int textColor = 0x3F3F3F;
        // Rows start 10 pixels below the panel top and are 15 pixels apart. getHoverZones mirrors
        // this with 14-pixel zones starting 2 pixels above each row; for example, the Agility row
        // drawn at +25 is hovered from +23 to +37.
        drawStatRow(guiGraphics, font, "Strength", stats.statsMap.get("strength"), textX, panelTop + 10, valueRightX, textColor);
        drawStatRow(guiGraphics, font, "Agility", stats.statsMap.get("agility"), textX, panelTop + 25, valueRightX, textColor);
        drawStatRow(guiGraphics, font, "Perception", stats.statsMap.get("perception"), textX, panelTop + 40, valueRightX, textColor);
        drawStatRow(guiGraphics, font, "Constitution", stats.statsMap.get("constitution"), textX, panelTop + 55, valueRightX, textColor);
        drawStatRow(guiGraphics, font, "Charisma", stats.statsMap.get("charisma"), textX, panelTop + 70, valueRightX, textColor);
        drawStatRow(guiGraphics, font, "Intelligence", stats.statsMap.get("intelligence"), textX, panelTop + 85, valueRightX, textColor);
        drawStatRow(guiGraphics, font, "Luck", stats.statsMap.get("luck"), textX, panelTop + 100, valueRightX, textColor);

        // "Stats" header
        int statsLabelX = panelLeft + ((panelRight - panelLeft) - 56) / 2;
        int statsLabelY = panelTop - 17;
        // The 56 by 17 header image is centred horizontally over the panel, with its bottom edge
        // on the panel top, so it sits just outside the panel.
        guiGraphics.blit(STATS_LABEL_TEXTURE, statsLabelX, statsLabelY, 0, 0, 56, 17, 56, 17);

        // "Food Progress" label above hunger bar
        String foodLabelText = "Food Progress";
        int hungerBarX = getHungerBarX(panelLeft);
        int hungerBarY = getHungerBarY(panelBottom);
        // Centres the label over the bar and ends it 5 pixels above the bar's top edge; with the
        // 92-pixel bar and text 70 pixels wide, the label starts 11 pixels right of the bar.
        int foodLabelX = hungerBarX + (HUNGER_BAR_WIDTH - font.width(foodLabelText)) / 2;
        int foodLabelY = hungerBarY - 5 - font.lineHeight;
        guiGraphics.drawString(font, foodLabelText, foodLabelX, foodLabelY, textColor, false);

        // hunger bar
        renderHungerBar(guiGraphics, stats, panelLeft, panelBottom);
    }

    /**
     * Fills the whole bar with a dark background first, then stacks one segment per contributing
     * stat from the left, then draws the frame texture last so it lies on top of the segments.
     */
    private static void renderHungerBar(GuiGraphics guiGraphics, PlayerStatsData stats, int panelLeft, int panelBottom) {
        int hungerBarX = getHungerBarX(panelLeft);
        int hungerBarY = getHungerBarY(panelBottom);
        guiGraphics.fill(hungerBarX, hungerBarY, hungerBarX + HUNGER_BAR_WIDTH, hungerBarY + HUNGER_BAR_HEIGHT, 0xFF444444);

        int capacity = FoodBarLogic.getBarCapacity(stats.statsMap);

        int segmentX = hungerBarX;
        for (String stat : STAT_ORDER) {
            Integer progress = stats.foodBarProgress.get(stat);
            if (progress == null) continue;
            // Each segment's width is its share of capacity: with capacity 20 and progress 5, 92 *
            // 0.25 gives 23 pixels. A capacity of zero or less yields zero-width segments instead
            // of a division by zero. The int cast truncates, so the segments can add up to a few
            // pixels less than the full bar.
            float segmentFraction = capacity > 0 ? (float) progress / capacity : 0f;
            int segmentWidth = (int) (HUNGER_BAR_WIDTH * segmentFraction);
            int color = getColorForStat(stat);
            guiGraphics.fill(segmentX, hungerBarY, segmentX + segmentWidth, hungerBarY + HUNGER_BAR_HEIGHT, color);
            // The next segment begins where this one ended.
            segmentX += segmentWidth;
        }

        int coverX = hungerBarX - 2;
        int coverY = hungerBarY - 2;
        guiGraphics.blit(HUNGER_BAR_COVER_TEXTURE, coverX, coverY, 0, 0, 96, 20, 96, 20);
    }

    /**
     * Uses the same bar position, row spacing and label placement as render. Builds zones for the
     * food bar, each of the seven stat rows, the food label, and finally the whole panel.
     */
    public static List<HoverZone> getHoverZones(PlayerStatsData stats, Font font, int panelLeft, int panelTop, int panelRight, int panelBottom, int textX) {
        List<HoverZone> zones = new ArrayList<>();

        int hungerBarX = getHungerBarX(panelLeft);
        int hungerBarY = getHungerBarY(panelBottom);
        int capacity = FoodBarLogic.getBarCapacity(stats.statsMap);

        StringBuilder foodTextBuilder = new StringBuilder();
        int total = 0;
        boolean first = true;
        for (String stat : STAT_ORDER) {
            Integer progress = stats.foodBarProgress.get(stat);
            if (progress == null) continue;
            if (!first) foodTextBuilder.append(", ");
            // Capitalises only the first letter, so "strength" becomes "Strength".
            String statLabel = stat.substring(0, 1).toUpperCase() + stat.substring(1);
            foodTextBuilder.append(statLabel).append(" ").append(progress);
            total += progress;
            first = false;
        }
        // If first is still true, no stat had progress and the text is only the total, such as "0
        // / 20". Otherwise the per-stat list is followed by a blank line and the total, such as
        // "Strength 3, Luck 2", then "5 / 20".
        if (first) {
            foodTextBuilder.append(total).append(" / ").append(capacity);
        } else {
            foodTextBuilder.append("\n\n").append(total).append(" / ").append(capacity);
        }
        String foodText = foodTextBuilder.toString();
        zones.add(new HoverZone(hungerBarX, hungerBarY, hungerBarX + HUNGER_BAR_WIDTH, hungerBarY + HUNGER_BAR_HEIGHT, foodText));

        // Hover width of each stat row
        int rowWidth = 90;
        // Each row zone is 90 pixels wide from textX and covers 2 pixels above the row through 12
        // below it, leaving one uncovered pixel between neighbouring rows.
        zones.add(new HoverZone(textX, panelTop + 8, textX + rowWidth, panelTop + 22, "Strength affects your Mining Speed, Melee Damage and Bow Damage."));
        zones.add(new HoverZone(textX, panelTop + 23, textX + rowWidth, panelTop + 37, "Agility affects your Sprinting Speed, Swim Speed, Fall Protection, and Attack Speed. Also affects Dash's cooldown and Jump Height's boost percentage."));
        zones.add(new HoverZone(textX, panelTop + 38, textX + rowWidth, panelTop + 52, "Perception affects your Crossbow Damage and Butchery. Also affects radius of Detect Ores and Detect Evil."));
        zones.add(new HoverZone(textX, panelTop + 53, textX + rowWidth, panelTop + 67, "Constitution affects your Max Health and Perk Capacity"));
        zones.add(new HoverZone(textX, panelTop + 68, textX + rowWidth, panelTop + 82, "Charisma affects your Trading with Villagers and reduces Animal Breeding Cooldown."));
        zones.add(new HoverZone(textX, panelTop + 83, textX + rowWidth, panelTop + 97, "Intelligence affects your XP Gain and Enchanting Discount. Also affects Growth Aura's intensity."));
        zones.add(new HoverZone(textX, panelTop + 98, textX + rowWidth, panelTop + 112, "Luck affects your Crop Yield. Also affects the melee critical chance when Crit Exchange is equipped."));

        String foodLabelText = "Food Progress";
        int foodLabelX = hungerBarX + (HUNGER_BAR_WIDTH - font.width(foodLabelText)) / 2;
        int foodLabelY = hungerBarY - 5 - font.lineHeight;
        // This zone matches the label's drawn position exactly, using the same centring arithmetic
        // as render.
        zones.add(new HoverZone(foodLabelX, foodLabelY, foodLabelX + font.width(foodLabelText), foodLabelY + font.lineHeight, "Eating food fills this bar based on the food's stat bonuses. Once full, one of the contributing stats is chosen at random and permanently increases by 1. Stats that contributed more have a higher chance of being chosen."));

        // This panel-wide zone overlaps every zone above it and is added last in the list.
        zones.add(new HoverZone(panelLeft, panelTop, panelRight, panelBottom, "Your core physical attributes."));

        return zones;
    }

    /**
     * Gives the fill colour for a bar segment: an opaque ARGB value for each of the seven known
     * stats, and grey for any other name.
     */
    public static int getColorForStat(String stat) {
        return switch (stat) {
            case "strength" -> 0xFFFF5555;
            case "agility" -> 0xFF5555FF;
            case "perception" -> 0xFFFFFF55;
            case "constitution" -> 0xFFFFAA54;
            case "charisma" -> 0xFFFF55FF;
            case "intelligence" -> 0xFF55FFFF;
            case "luck" -> 0xFF55FF55;
            default -> 0xFFAAAAAA;
        };
    }

    private static void drawStatRow(GuiGraphics guiGraphics, Font font, String label, int value, int textX, int rowY, int valueRightX, int color) {
        guiGraphics.drawString(font, label + ":", textX, rowY, color, false);
        String valueText = String.valueOf(value);
        // Right-aligns the value so that it ends at valueRightX whatever its number of digits.
        int valueX = valueRightX - font.width(valueText);
        guiGraphics.drawString(font, valueText, valueX, rowY, color, false);
    }

    private static int getHungerBarX(int panelLeft) {
        return panelLeft + 12;
    }

    private static int getHungerBarY(int panelBottom) {
        // Places the bar's bottom edge 10 pixels above the panel bottom; with the 176-pixel panel,
        // the bar's top lies 150 pixels below panelTop.
        return panelBottom - 10 - HUNGER_BAR_HEIGHT;
    }
}
