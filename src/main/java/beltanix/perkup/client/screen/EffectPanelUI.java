/*
 * Draws a scrollable panel of effect rows and builds the tooltip hover zones that match it. Each
 * row has a label and a right-aligned value read from the player's derived effects, colored by
 * that effect's level. Rows sit 20 pixels apart by their key's index in EFFECT_ORDER and move up
 * by the caller's scroll offset, so render and getHoverZones must get the same panel bounds and
 * offset. The caller owns the offset: getMaxScroll bounds it, while isOverScrollbar and
 * getScrollOffsetForMouseY turn scrollbar drags into a new offset.
 */
package beltanix.perkup.client.screen;

import beltanix.perkup.stats.PlayerStatsData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the effects panel for the skill menu.
 * Shows the derived effect values from the player's stats.
 */
public class EffectPanelUI {

    private static final ResourceLocation EFFECT_PANEL_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/effects_panel.png");
    private static final ResourceLocation PASSIVE_EFFECTS_LABEL_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/labels/effects_label.png");

    /**
     * Sets each effect's vertical slot: a row's Y is its index here times 20. Reordering this list
     * moves rows in both render and the hover zones, while the order of the drawEffectRow calls
     * has no effect. Its size also fixes the scrollable content height.
     */
    private static final List<String> EFFECT_ORDER = List.of(
        "max_health",
        "perk_capacity",
        "xp_gain",
        "sprinting_speed",
        "mining_speed",
        "swim_speed",
        "fall_protection",
        "melee_damage",
        "attack_speed",
        "bow_damage",
        "crossbow_damage",
        "trading",
        "enchanting_discount",
        "crop_yield",
        "breeding_discount",
        "butchery"
    );


    /**
     * Ascending totals that buildProgressText compares the stat-times-skill product against. The
     * first entry still above the product names the next level (index + 1), and reaching the last
     * entry counts as the maximum level.
     */
    private static final int[] DEFAULT_THRESHOLDS = {100, 1600, 8100, 25600, 62500, 129600, 240100, 409600, 656100, 1000000};

    /**
     * Gap between the panel's right edge and the right end of every value text; render and
     * getHoverZones both use it so the value tooltips sit over the drawn values.
     */
    private static final int VALUE_RIGHT_MARGIN = 23;
    private static final int VALUE_ZONE_WIDTH = 70;

    // Scrolling
    private static final int VISIBLE_CONTENT_HEIGHT = 135;
    /**
     * Sixteen rows at 20 pixels each give 320, which with the 135-pixel visible height leaves a
     * maximum scroll of 185.
     */
    private static final int TOTAL_CONTENT_HEIGHT = EFFECT_ORDER.size() * 20;
    private static final int SCROLLBAR_WIDTH = 14;
    /**
     * Also the range used to map between scroller position and scroll offset, both when drawing
     * and when dragging.
     */
    private static final int SCROLLBAR_HEIGHT = 135;

    private static final ResourceLocation SCROLLBAR_TRACK_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/effects_scrollbar.png");
    private static final ResourceLocation SCROLLER_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/scroller.png");

    /**
     * Renders the effects panel
     */
    public static void render(GuiGraphics guiGraphics, Font font, PlayerStatsData stats,
                              int panelLeft, int panelTop, int panelRight, int panelBottom, int scrollOffset) {

        // The panel texture is always drawn at its full 220 by 147 size from the top-left corner;
        // panelRight and panelBottom do not stretch it.
        guiGraphics.blit(EFFECT_PANEL_TEXTURE, panelLeft, panelTop, 0, 0, 220, 147, 220, 147);

        int labelWidth = 140;
        int labelHeight = 17;
        // Centres the label horizontally just below the panel: with a 220-pixel-wide panel it
        // starts 40 pixels in, since (220 - 140) / 2 = 40.
        int effectsLabelX = panelLeft + (panelRight - panelLeft - labelWidth) / 2;
        int effectsLabelY = panelBottom;
        guiGraphics.blit(PASSIVE_EFFECTS_LABEL_TEXTURE, effectsLabelX, effectsLabelY, 0, 0, labelWidth, labelHeight, labelWidth, labelHeight);

        int textX = panelLeft + 10;
        // Subtracting the offset moves every row up; at the maximum offset of 185 the first row
        // starts 175 pixels above the panel top, and the scissor box hides whatever leaves it.
        int textY = panelTop + 10 - scrollOffset;
        int scrollbarX = panelRight - 6 - SCROLLBAR_WIDTH;
        // The track sits 6 pixels inside the panel's right and top edges; isOverScrollbar and
        // getScrollOffsetForMouseY repeat this position, so all three must change together.
        int scrollbarY = panelTop + 6;

        int valueRightX = panelRight - VALUE_RIGHT_MARGIN;
        // Clips row drawing to 4 pixels inside the panel's top and bottom; addEffectZones uses the
        // same box so tooltips match what is visible.
        guiGraphics.enableScissor(panelLeft, panelTop + 4, panelRight, panelBottom - 4);

        drawEffectRow(guiGraphics, font, "sprinting_speed", "Sprinting Speed:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "mining_speed", "Mining Speed:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "attack_speed", "Attack Speed:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "melee_damage", "Melee Damage:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "trading", "Trading:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "xp_gain", "XP Gain:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "bow_damage", "Bow Damage:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "crossbow_damage", "Crossbow Damage:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "perk_capacity", "Perk Capacity:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "fall_protection", "Fall Protection:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "max_health", "Max Health:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "crop_yield", "Crop Yield:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "breeding_discount", "Animal Fertility:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "swim_speed", "Swim Speed:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "enchanting_discount", "Enchanting Discount:", textX, textY, valueRightX, stats);
        drawEffectRow(guiGraphics, font, "butchery", "Butchery:", textX, textY, valueRightX, stats);
        // The scissor is turned off before the scrollbar is drawn so the track and scroller are
        // not clipped.
        guiGraphics.disableScissor();
        guiGraphics.blit(SCROLLBAR_TRACK_TEXTURE, scrollbarX, scrollbarY, 0, 0, SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT, SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT);
        int maxScroll = getMaxScroll();
        int scrollerHeight = 15;
        int scrollableHeight = SCROLLBAR_HEIGHT - scrollerHeight;
        // Maps the offset onto the 120 pixels the 15-pixel scroller can travel, e.g. offset 92 of
        // 185 gives (int)(120 * 0.497) = 59; when nothing can scroll the scroller stays at the
        // top.
        int scrollerOffset = maxScroll > 0 ? (int)(scrollableHeight * ((float)scrollOffset / maxScroll)) : 0;
        guiGraphics.blit(SCROLLER_TEXTURE, scrollbarX + 1, scrollbarY + scrollerOffset, 0, 0, 12, scrollerHeight, 12, scrollerHeight);
    }

    // Level color scale — indexed by effect level (0 = dark gray, max = dark red)
    private static final int[] LEVEL_COLORS = {
        0x3F3F3F, // level 0 - dark gray
        0x2E7D32, // level 1 - green
        0x1976D2, // level 2 - blue
        0x0D47A1, // level 3 - dark blue
        0x7B1FA2, // level 4 - purple
        0x4A148C, // level 5 - deep purple
        0xB8860B, // level 6 - dark goldenrod
        0xE65100, // level 7 - deep orange
        0x6D4C41, // level 8 - brown
        0xC62828, // level 9 - red
        0x8B0000  // level 10 (max) - dark red
    };
    /**
     * Applied to both labels and values, so any font width used for right alignment or a hover
     * zone must be multiplied by it to match the drawn text.
     */
    private static final float EFFECT_TEXT_SCALE = 1.2f;

    private static int getLevelColor(int level) {
        // Clamps out-of-range levels to the ends of the color table, so level 14 uses the
        // max-level color and a negative level the level-0 gray.
        int clamped = Math.max(0, Math.min(level, LEVEL_COLORS.length - 1));
        return LEVEL_COLORS[clamped];
    }

    /**
     * Draws one row: the label in fixed gray at the left, and the value right-aligned to
     * valueRightX in its level's color. A value 30 font pixels wide scales to 36, so it starts 36
     * pixels left of valueRightX.
     */
    private static void drawEffectRow(GuiGraphics guiGraphics, Font font, String effectKey,
                                      String label, int textX, int textY, int valueRightX,
                                      PlayerStatsData stats) {
        int i = rowIndex(effectKey);
        int rowY = textY + i * 20;
        drawScaledText(guiGraphics, font, label, textX, rowY, 0x3F3F3F);
        String valueText = getEffectValueText(effectKey, stats);
        int scaledValueWidth = (int)(font.width(valueText) * EFFECT_TEXT_SCALE);
        int level = getEffectLevel(effectKey, stats);
        int color = getLevelColor(level);
        drawScaledText(guiGraphics, font, valueText, valueRightX - scaledValueWidth, rowY, color);
    }

    /**
     * Translating before scaling keeps x and y in screen pixels while only the glyphs grow; push
     * and pop keep the scale from reaching later drawing.
     */
    private static void drawScaledText(GuiGraphics guiGraphics, Font font, String text, int x, int y, int color) {
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(x, y, 0);
        guiGraphics.pose().scale(EFFECT_TEXT_SCALE, EFFECT_TEXT_SCALE, 1f);
        guiGraphics.drawString(font, text, 0, 0, color, false);
        guiGraphics.pose().popPose();
    }

    /**
     * Speed multipliers show as the percent above 1.0 (1.25 becomes +25%), fractional chances and
     * discounts as plain percents (0.15 becomes +15%), and flat bonuses rounded to one decimal
     * (2.46 becomes +2.5). An unknown key gives an empty string.
     */
    private static String getEffectValueText(String effectKey, PlayerStatsData stats) {
        return switch (effectKey) {
            case "sprinting_speed" -> {
                long percentage = Math.round(stats.derivedEffects.sprintMultiplier * 100) - 100;
                yield "+" + percentage + "%";
            }
            case "mining_speed" -> {
                long percentage = Math.round(stats.derivedEffects.miningSpeedMultiplier * 100) - 100;
                yield "+" + percentage + "%";
            }
            case "attack_speed" -> {
                long percentage = Math.round(stats.derivedEffects.attackSpeedMultiplier * 100) - 100;
                yield "+" + percentage + "%";
            }
            case "melee_damage" -> {
                double bonus = Math.round(stats.derivedEffects.meleeDamageBonus * 10.0) / 10.0;
                yield "+" + bonus;
            }
            case "trading" -> {
                long percentage = Math.round(stats.derivedEffects.tradeDiscount * 100);
                yield "+" + percentage + "%";
            }
            case "xp_gain" -> {
                long percentage = Math.round(stats.derivedEffects.xpGainBonus * 100);
                yield "+" + percentage + "%";
            }
            case "bow_damage" -> {
                double bonus = Math.round(stats.derivedEffects.bowDamageBonus * 10.0) / 10.0;
                yield "+" + bonus;
            }
            case "crossbow_damage" -> {
                double bonus = Math.round(stats.derivedEffects.crossbowDamageBonus * 10.0) / 10.0;
                yield "+" + bonus;
            }
            // A plain count with no plus sign, taken from the stats object rather than from the
            // derived effects.
            case "perk_capacity" -> "" + stats.getEffectivePerkCapacity();
            case "fall_protection" -> {
                double bonus = Math.round(stats.derivedEffects.extraSafeFallDistance * 10.0) / 10.0;
                yield "+" + bonus;
            }
            // Halved and not rounded, so an extra health of 6 shows as +3.0.
            case "max_health" -> "+" + (stats.derivedEffects.extraHealth / 2.0);
            case "crop_yield" -> {
                long percentage = Math.round(stats.derivedEffects.cropYieldChance * 100);
                yield "+" + percentage + "%";
            }
            case "breeding_discount" -> {
                long percentage = Math.round(stats.derivedEffects.breedingCooldownDiscount * 100);
                yield "+" + percentage + "%";
            }
            case "swim_speed" -> {
                long percentage = Math.round(stats.derivedEffects.waterMovementEfficiency * 100);
                yield "+" + percentage + "%";
            }
            case "enchanting_discount" -> {
                long percentage = Math.round(stats.derivedEffects.enchantingDiscount * 100);
                yield "+" + percentage + "%";
            }
            case "butchery" -> {
                long percentage = Math.round(stats.derivedEffects.butcheryChance * 100);
                yield "+" + percentage + "%";
            }
            default -> "";
        };
    }

    /**
     * Gets hover zones for tooltips (labels + values).
     */
    public static List<HoverZone> getHoverZones(Font font, PlayerStatsData stats,
                                                int panelLeft, int panelTop, int panelRight, int panelBottom, int scrollOffset) {
        // Builds two zones per visible row, one for the label and one for the value, both carrying
        // the same progress text, then one zone covering the whole panel.
        List<HoverZone> zones = new ArrayList<>();
        int textX = panelLeft + 10;
        int textY = panelTop + 10 - scrollOffset;
        // Label zones use this fixed width, not the width of the drawn label text.
        int labelWidth = 60;

        int valueRightX = panelRight - VALUE_RIGHT_MARGIN;

        // Each call pairs an effect with the stat and skill whose product the tooltip reports;
        // these pairs only feed the tooltip text and do not affect the value shown in the row.
        addEffectZones(zones, font, stats, "sprinting_speed", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "agility", "athletics", "Increases your movement speed while sprinting."));

        addEffectZones(zones, font, stats, "mining_speed", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "strength", "mining", "Increases how quickly you break blocks."));

        addEffectZones(zones, font, stats, "attack_speed", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "agility", "melee", "Increases your melee attack speed."));

        addEffectZones(zones, font, stats, "melee_damage", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "strength", "melee", "Increases your melee damage."));

        addEffectZones(zones, font, stats, "trading", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "charisma", "bartering", "Improves prices when trading with villagers."));

        addEffectZones(zones, font, stats, "xp_gain", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "intelligence", "insight", "Increases the amount of XP you gain."));

        addEffectZones(zones, font, stats, "bow_damage", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "strength", "archery", "Increases damage dealt with bows."));

        addEffectZones(zones, font, stats, "crossbow_damage", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "perception", "archery", "Increases damage dealt with crossbows."));

        addEffectZones(zones, font, stats, "perk_capacity", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "constitution", "insight", "Capacity of equipping perks increases 1 for each level."));

        addEffectZones(zones, font, stats, "fall_protection", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "agility", "athletics", "Safe fall height increases 1 block for each level."));

        addEffectZones(zones, font, stats, "max_health", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "constitution", "farming", "Your maximum health points increases 1 for each level."));

        addEffectZones(zones, font, stats, "crop_yield", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "luck", "farming", "Increases your chance to harvest extra crops."));

        addEffectZones(zones, font, stats, "breeding_discount", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "charisma", "farming", "Reduces animal breeding cooldown."));

        addEffectZones(zones, font, stats, "swim_speed", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "agility", "athletics", "Increases your swimming speed."));

        addEffectZones(zones, font, stats, "enchanting_discount", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "intelligence", "enchanting", "Reduces the level cost of enchanting."));

        addEffectZones(zones, font, stats, "butchery", textX, textY, valueRightX, labelWidth, panelTop, panelBottom,
                buildProgressText(stats, "perception", "farming", "Increases your chance to get extra meat from livestock."));

        // Added last: findHoverText returns the first zone containing the mouse, so row zones take
        // priority and this panel-wide text shows only where no row zone matches.
        zones.add(new HoverZone(panelLeft, panelTop, panelRight, panelBottom,
                "Effects are derived from combination of your stats and skills."));

        return zones;
    }

    /**
     * A key not in EFFECT_ORDER gives -1, which places its row one slot above the first.
     */
    private static int rowIndex(String effectKey) {
        return EFFECT_ORDER.indexOf(effectKey);
    }

    private static void addEffectZones(List<HoverZone> zones, Font font, PlayerStatsData stats,
                                       String effectKey, int textX, int textY,
                                       int valueRightX, int labelWidth, int panelTop, int panelBottom,
                                       String progressText) {
        int i = rowIndex(effectKey);
        int rowY = textY + i * 20;
        // Rows scrolled out of the scissor box (4 pixels inside the panel) get no zones, and the
        // zones are cut to it. This keeps hidden rows from showing tooltips over the area outside
        // the panel.
        if (rowY + 10 < panelTop + 4 || rowY >= panelBottom - 4) return;
        // Before the cut, each zone spans 12 pixels, from 2 above the row's Y to 10 below it.
        int zoneTop = Math.max(rowY - 2, panelTop + 4);
        int zoneBottom = Math.min(rowY + 10, panelBottom - 4);
        String valueText = getEffectValueText(effectKey, stats);
        int scaledValueWidth = (int)(font.width(valueText) * EFFECT_TEXT_SCALE);
        // Covers exactly the right-aligned span that drawEffectRow draws, so it grows and shrinks
        // with the value text.
        zones.add(new HoverZone(valueRightX - scaledValueWidth, zoneTop, valueRightX, zoneBottom, progressText));
        zones.add(new HoverZone(textX, zoneTop, textX + labelWidth, zoneBottom, progressText));
    }

    private static String buildProgressText(PlayerStatsData stats, String statKey, String skillKey, String description) {
        // A missing stat or skill counts as 1, so the product is then the other factor alone.
        int stat  = stats.statsMap.getOrDefault(statKey, 1);
        int skill = stats.skillsMap.getOrDefault(skillKey, 1);
        // Example: stat 5 and skill 4 give 20, below 100, so the text ends with 20/100 to Level 1.
        // A product of 1600 is not below 1600 but is below 8100, giving 1600/8100 to Level 3.
        int raw   = stat * skill;

        // Capitalizes only the first character for display, so agility becomes Agility; the keys
        // must be non-empty.
        String statCap  = statKey.substring(0,1).toUpperCase() + statKey.substring(1);
        String skillCap = skillKey.substring(0,1).toUpperCase() + skillKey.substring(1);
        int maxThreshold = DEFAULT_THRESHOLDS[DEFAULT_THRESHOLDS.length - 1];
        // Products at or above the last threshold skip the search and show MAX LEVEL instead of a
        // target.
        if (raw >= maxThreshold) {
            return description + "\n\n" + statCap + " x " + skillCap + "\n\nMAX LEVEL";
        }

        int nextThreshold = maxThreshold;
        int targetLevel   = DEFAULT_THRESHOLDS.length;
        for (int i = 0; i < DEFAULT_THRESHOLDS.length; i++) {
            if (raw < DEFAULT_THRESHOLDS[i]) {
                nextThreshold = DEFAULT_THRESHOLDS[i];
                targetLevel   = i + 1;
                break;
            }
        }
        return description + "\n\n" + statCap + " x " + skillCap + "\n\n" +
                raw + "/" + nextThreshold + " to Level " + targetLevel;
    }

    /**
     * Returns the maximum scroll offset
     */
    public static int getMaxScroll() {
        // Zero when all rows fit; with the current constants 320 - 135 = 185.
        return Math.max(0, TOTAL_CONTENT_HEIGHT - VISIBLE_CONTENT_HEIGHT);
    }

    /**
     * Checks if the mouse is over the scrollbar
     */
    public static boolean isOverScrollbar(double mouseX, double mouseY, int panelTop, int panelRight) {
        int scrollbarX = panelRight - 6 - SCROLLBAR_WIDTH;
        int scrollbarY = panelTop + 6;
        // Bounds are inclusive on all four sides and use the same position as the track drawn by
        // render.
        return mouseX >= scrollbarX && mouseX <= scrollbarX + SCROLLBAR_WIDTH
            && mouseY >= scrollbarY && mouseY <= scrollbarY + SCROLLBAR_HEIGHT;
    }

    /**
     * Calculates the scroll offset from the Y position of the mouse on the scrollbar
     */
    public static int getScrollOffsetForMouseY(double mouseY, int panelTop, int maxScroll) {
        int scrollbarY = panelTop + 6;
        int scrollerHeight = 15;
        int scrollableHeight = SCROLLBAR_HEIGHT - scrollerHeight;
        if (scrollableHeight <= 0) return 0;
        double relativeY = mouseY - scrollbarY;
        // Treats the mouse as the scroller's top and clamps it to the track, so above gives 0 and
        // below gives maxScroll. For example, 60 pixels down with maxScroll 185 gives (int)(185 *
        // 0.5) = 92.
        relativeY = Math.max(0, Math.min(scrollableHeight, relativeY));
        return (int)(maxScroll * (relativeY / scrollableHeight));
    }

    /**
     * Returns the effect level as an integer for color lookup.
     */
    private static int getEffectLevel(String effectKey, PlayerStatsData stats) {
        // Reads each effect's level as a double. Flooring picks the color, so 3.7 uses the level-3
        // color; unknown keys get level 0.
        double level = switch (effectKey) {
            case "sprinting_speed"     -> stats.derivedEffects.sprintingSpeedLevel;
            case "mining_speed"        -> stats.derivedEffects.miningSpeedLevel;
            case "attack_speed"        -> stats.derivedEffects.attackSpeedLevel;
            case "melee_damage"        -> stats.derivedEffects.meleeDamageLevel;
            case "trading"             -> stats.derivedEffects.tradeLevel;
            case "xp_gain"             -> stats.derivedEffects.xpGainLevel;
            case "bow_damage"          -> stats.derivedEffects.bowDamageLevel;
            case "crossbow_damage"     -> stats.derivedEffects.crossbowDamageLevel;
            case "perk_capacity"       -> stats.derivedEffects.perkCapacityLevel;
            case "fall_protection"     -> stats.derivedEffects.fallProtectionLevel;
            case "max_health"          -> stats.derivedEffects.maxHealthLevel;
            case "crop_yield"          -> stats.derivedEffects.cropYieldLevel;
            case "breeding_discount"   -> stats.derivedEffects.breedingCooldownLevel;
            case "swim_speed"          -> stats.derivedEffects.sprintingSpeedLevel; // shares sprintingSpeedLevel
            case "enchanting_discount" -> stats.derivedEffects.enchantingLevel;
            case "butchery"            -> stats.derivedEffects.butcheryLevel;
            default -> 0.0;
        };
        return (int) Math.floor(level);
    }
}
