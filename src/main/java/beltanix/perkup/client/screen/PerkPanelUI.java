/*
 * Draws the client-side perk grid panel, hit-tests clicks on its slots and page arrows, builds
 * hover tooltips, and sends unlock or toggle requests to the server. Perks come from
 * PerkRegistry.ALL_PERKS in pages of twelve, laid out four columns by three rows. render,
 * getPerkAt and getHoverZones each recompute the same slot positions from panelLeft and panelTop,
 * so drawn slots, click targets and tooltips line up. Slot textures and tooltip text depend on
 * each perk's state in the player's perksMap. No state is kept between calls: the caller passes
 * the current page and the pressed perk with its press start time every time.
 */
package beltanix.perkup.client.screen;

import beltanix.perkup.network.PerkToggleRequestPacket;
import beltanix.perkup.network.PerkUnlockRequestPacket;
import beltanix.perkup.perks.Perk;
import beltanix.perkup.perks.PerkRegistry;
import beltanix.perkup.perks.PerkState;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

public class PerkPanelUI {
    /**
     * Paging slices the list by SLOTS_PER_PAGE while slot positions derive the row from index /
     * COLUMNS, so this should stay COLUMNS times ROWS (12 = 4 x 3).
     */
    private static final int SLOTS_PER_PAGE = 12;
    private static final int COLUMNS = 4;
    private static final int ROWS = 3;
    /**
     * Each slot steps 44 pixels across (32 + 12) and 41 pixels down (32 + 9) from the previous
     * one.
     */
    private static final int SLOT_SIZE = 32;
    private static final int SLOT_SPACING_X = 12;
    private static final int SLOT_SPACING_Y = 9;
    /**
     * How long, in milliseconds after pressStartTime, a pressed slot is drawn shifted one pixel
     * right and down.
     */
    private static final long PRESS_DURATION_MS = 100L;

    private static final int PREV_ARROW_WIDTH = 12;
    private static final int NEXT_ARROW_WIDTH = 10;
    private static final int ARROW_HEIGHT = 17;
    private static final int ARROW_INSET = 11;

    private static final ResourceLocation PERK_PANEL_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/perk_panel.png");
    private static final ResourceLocation PERKS_LABEL_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/labels/perks_label.png");
    private static final ResourceLocation PREV_ARROW_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/buttons/page_backward.png");
    private static final ResourceLocation NEXT_ARROW_TEXTURE = ResourceLocation.fromNamespaceAndPath("perkup", "textures/gui/buttons/page_forward.png");

    /**
     * Builds the per-perk path perks/<id>_<state>.png. UNLOCKED and EQUIPPED each pick their own
     * suffix, and every other state value uses the locked image, so each perk needs three
     * textures.
     */
    private static ResourceLocation getSlotTexture(String perkId, int state) {
        String stateName;
        switch (state) {
            case PerkState.UNLOCKED: stateName = "unlocked";  break;
            case PerkState.EQUIPPED: stateName = "equipped";  break;
            default: stateName = "locked";    break;
        }
        String path = "textures/gui/perks/" + perkId + "_" + stateName + ".png";
        return ResourceLocation.fromNamespaceAndPath("perkup", path);
    }

    /**
     * Draws the 220 x 136 background, the centred title label above the panel, the slots of the
     * given page and whichever page arrows apply. page must be in 0 to getPageCount() - 1, because
     * getPerksForPage throws past the end.
     */
    public static void render(GuiGraphics guiGraphics, Font font, PlayerStatsData stats, int panelLeft, int panelTop, int panelRight, int panelBottom, int page, String pressedPerkId, long pressStartTime) {
        guiGraphics.blit(PERK_PANEL_TEXTURE, panelLeft, panelTop, 0.0F, 0.0F, 220, 136, 220, 136);

        // Centres the 59-pixel label horizontally; it sits 17 pixels above panelTop, which is its
        // own height, so its bottom edge touches the panel.
        int perksLabelX = panelLeft + (panelRight - panelLeft - 59) / 2;
        int perksLabelY = panelTop - 17;
        guiGraphics.blit(PERKS_LABEL_TEXTURE, perksLabelX, perksLabelY, 0.0F, 0.0F, 59, 17, 59, 17);
        List<Perk> pagePerks = getPerksForPage(page);
        int gridLeft = getGridLeft(panelLeft);
        int gridTop = getGridTop(panelTop);
        // Loops over all twelve slots but draws only those with a perk, so the last page leaves
        // its trailing slots blank. For example, index 5 is column 1, row 1, drawn at gridLeft +
        // 44, gridTop + 41.
        for (int i = 0; i < SLOTS_PER_PAGE; i++) {
            boolean hasPerk = i < pagePerks.size();
            if (hasPerk) {
                int col = i % COLUMNS;
                int row = i / COLUMNS;
                int slotX = gridLeft + col * (SLOT_SIZE + SLOT_SPACING_X);
                int slotY = gridTop + row * (SLOT_SIZE + SLOT_SPACING_Y);
                Perk perk = pagePerks.get(i);
                // The press effect lasts while less than 100 ms of System.currentTimeMillis time
                // has passed since pressStartTime. A null pressedPerkId never matches, because
                // String.equals(null) is false.
                boolean isPressed = perk.id.equals(pressedPerkId) && System.currentTimeMillis() - pressStartTime < PRESS_DURATION_MS;
                if (isPressed) { slotX++; slotY++; }
                // A perk missing from perksMap is treated as LOCKED. Any value other than UNLOCKED
                // and EQUIPPED also falls to the locked texture.
                int state = stats.perksMap.getOrDefault(perk.id, PerkState.LOCKED);
                ResourceLocation texture = getSlotTexture(perk.id, state);
                guiGraphics.blit(texture, slotX, slotY, 0.0F, 0.0F, SLOT_SIZE, SLOT_SIZE, SLOT_SIZE, SLOT_SIZE);
            }
        }

        // Arrows are centred vertically; for a 136-pixel-tall panel, arrowY = panelTop + (136 -
        // 17) / 2 = panelTop + 59 with integer division.
        int arrowY = panelTop + ((panelBottom - panelTop) - ARROW_HEIGHT) / 2;
        // The back arrow appears only after the first page and the forward arrow only before the
        // last, so a single page shows neither.
        if (page > 0) {
            int prevArrowX = panelLeft + ARROW_INSET;
            guiGraphics.blit(PREV_ARROW_TEXTURE, prevArrowX, arrowY, 0.0F, 0.0F, PREV_ARROW_WIDTH, ARROW_HEIGHT, PREV_ARROW_WIDTH, ARROW_HEIGHT);
        }
        if (page < getPageCount() - 1) {
            int nextArrowX = panelRight - ARROW_INSET - NEXT_ARROW_WIDTH;
            guiGraphics.blit(NEXT_ARROW_TEXTURE, nextArrowX, arrowY, 0.0F, 0.0F, NEXT_ARROW_WIDTH, ARROW_HEIGHT, NEXT_ARROW_WIDTH, ARROW_HEIGHT);
        }
    }

    /**
     * Rounds up so a partly filled last page counts: 13 perks give ceil(13 / 12) = 2 pages. An
     * empty registry still reports one page, which keeps page 0 valid.
     */
    public static int getPageCount() {
        int totalPerks = PerkRegistry.ALL_PERKS.size();
        int pages = (int) Math.ceil((double) totalPerks / SLOTS_PER_PAGE);
        return Math.max(1, pages);
    }

    /**
     * Returns "prev", "next" or null, using the same arrow geometry and visibility checks as
     * render, so a hidden arrow cannot be clicked. Edges are inclusive, so the hit box reaches one
     * pixel past the drawn width and height.
     */
    public static String getArrowAt(double mouseX, double mouseY, int panelLeft, int panelTop, int panelRight, int panelBottom, int page) {
        int arrowY = panelTop + ((panelBottom - panelTop) - ARROW_HEIGHT) / 2;
        if (page > 0) {
            int prevArrowX = panelLeft + ARROW_INSET;
            if (mouseX >= prevArrowX && mouseX <= prevArrowX + PREV_ARROW_WIDTH && mouseY >= arrowY && mouseY <= arrowY + ARROW_HEIGHT) {
                return "prev";
            }
        }
        if (page < getPageCount() - 1) {
            int nextArrowX = panelRight - ARROW_INSET - NEXT_ARROW_WIDTH;
            if (mouseX >= nextArrowX && mouseX <= nextArrowX + NEXT_ARROW_WIDTH && mouseY >= arrowY && mouseY <= arrowY + ARROW_HEIGHT) {
                return "next";
            }
        }
        return null;
    }

    /**
     * Returns the id of the perk whose slot contains the point, or null over empty space. It
     * ignores the one-pixel press offset applied in render, and its bounds are inclusive on both
     * sides.
     */
    public static String getPerkAt(double mouseX, double mouseY, int panelLeft, int panelTop, int panelRight, int panelBottom, int page) {
        List<Perk> pagePerks = getPerksForPage(page);
        int gridLeft = getGridLeft(panelLeft);
        int gridTop = getGridTop(panelTop);
        for (int i = 0; i < pagePerks.size(); i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            int slotX = gridLeft + col * (SLOT_SIZE + SLOT_SPACING_X);
            int slotY = gridTop + row * (SLOT_SIZE + SLOT_SPACING_Y);
            if (mouseX >= slotX && mouseX <= slotX + SLOT_SIZE && mouseY >= slotY && mouseY <= slotY + SLOT_SIZE) {
                return pagePerks.get(i).id;
            }
        }
        return null;
    }

    /**
     * Only queues the request to the server; nothing in the client's stats is changed here.
     */
    public static void requestUnlock(String perkId) {
        PacketDistributor.sendToServer(new PerkUnlockRequestPacket(perkId));
    }

    public static void requestToggle(String perkId) {
        PacketDistributor.sendToServer(new PerkToggleRequestPacket(perkId));
    }

    /**
     * Builds tooltip rectangles: one per perk on the page, matching its slot bounds, then one
     * covering the whole panel appended after them. The text is the name and description plus the
     * perk state; locked perks show the XP cost, and also the required effect and level when
     * requiredLevel is above zero.
     */
    public static List<HoverZone> getHoverZones(PlayerStatsData stats, int panelLeft, int panelTop, int panelRight, int panelBottom, int page) {
        List<HoverZone> zones = new ArrayList<>();
        List<Perk> pagePerks = getPerksForPage(page);
        int gridLeft = getGridLeft(panelLeft);
        int gridTop = getGridTop(panelTop);
        for (int i = 0; i < pagePerks.size(); i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            int slotX = gridLeft + col * (SLOT_SIZE + SLOT_SPACING_X);
            int slotY = gridTop + row * (SLOT_SIZE + SLOT_SPACING_Y);
            Perk perk = pagePerks.get(i);
            int state = stats.perksMap.getOrDefault(perk.id, PerkState.LOCKED);
            String text;
            if (state == PerkState.EQUIPPED) {
                text = perk.displayName + " - " + perk.description + " (Active)";
            } else if (state == PerkState.UNLOCKED) {
                text = perk.displayName + " - " + perk.description + " (Not Active)";
            } else {
                // A requiredLevel of zero or below gives the cost-only text, so no effect name is
                // looked up.
                if (perk.requiredLevel <= 0) {
                    text = perk.displayName + " - " + perk.description + " Costs " + perk.xpCost + " XP.";
                } else {
                    String effectDisplayName = getEffectDisplayName(perk.requiredEffect);
                    text = perk.displayName + " - " + perk.description + " Requires " + effectDisplayName + " Level " + perk.requiredLevel + " and " + perk.xpCost + " XP.";
                }
            }

            // Perk-specific lines append live values from stats.derivedEffects; ids not checked
            // here get no extra line. For example, a crit chance of 0.155 becomes round(15.5) =
            // 16%.
            if (perk.id.equals("crit_exchange")) {
                int critPercent = (int) Math.round(stats.derivedEffects.meleeCritChance * 100.0D);
                text += "\n\nCurrent Crit Chance: " + critPercent + "%";
            }

            if (perk.id.equals("high_jump")) {
                // The multiplier is shown as a boost over 1.0: 1.25 gives +25%.
                int jumpBoostPercent = (int) Math.round((stats.derivedEffects.jumpMultiplier - 1.0D) * 100.0D);
                text += "\n\nCurrent Jump Boost: +" + jumpBoostPercent + "%";
            }

            if (perk.id.equals("growth_aura")) {
                int growthPercent = (int) Math.round(stats.derivedEffects.growthSpeedChance * 100.0D);
                text += "\n\nCurrent Growth Boost: " + growthPercent + "%";
            }

            if (perk.id.equals("dash")) {
                // Rounds to one decimal place: 2.37 becomes round(23.7) / 10 = 2.4.
                double currentCooldown = Math.round(stats.derivedEffects.dashCooldownSeconds * 10.0D) / 10.0D;
                text += "\n\nCurrent Cooldown: " + currentCooldown + "s";
            }

            if (perk.id.equals("detect_precious_ores")) {
                text += "\n\nCurrent Radius: " + stats.derivedEffects.oreDetectionRadius + " blocks";
            }

            if (perk.id.equals("detect_evil")) {
                text += "\n\nCurrent Radius: " + stats.derivedEffects.mobGlowRadius + " blocks";
            }

            if (perk.id.equals("crippling_strike")) {
                double roundedDuration = Math.round(stats.derivedEffects.cripplingStrikeDuration * 10.0D) / 10.0D;
                // The amplifier is zero-based, so an amplifier of 0 is shown as Slowness Level 1.
                int slownessLevel = stats.derivedEffects.cripplingStrikeAmplifier + 1;
                text += "\n\nSlow Duration: " + roundedDuration + "s" + "\n" + "Slowness Level: " + slownessLevel;
            }

            if (perk.id.equals("killing_frenzy")) {
                double roundedDuration = Math.round(stats.derivedEffects.killingFrenzyDurationSeconds * 10.0D) / 10.0D;
                text += "\n\nCurrent Buff Duration: " + roundedDuration + "s";
            }

            zones.add(new HoverZone(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, text));
        }
        zones.add(new HoverZone(panelLeft, panelTop, panelRight, panelBottom, "Perks unlock permanent abilities as you grow."));
        return zones;
    }

    /**
     * Returns a view of ALL_PERKS, not a copy, from index page * 12 up to the smaller of page * 12
     * + 12 and the list size. With 13 perks, page 1 holds index 12 only. A negative page, or one
     * starting past the size, makes subList throw IndexOutOfBoundsException.
     */
    private static List<Perk> getPerksForPage(int page) {
        int fromIndex = page * SLOTS_PER_PAGE;
        int toIndex = Math.min(fromIndex + SLOTS_PER_PAGE, PerkRegistry.ALL_PERKS.size());
        return PerkRegistry.ALL_PERKS.subList(fromIndex, toIndex);
    }

    /**
     * Maps known effect keys to readable names and falls back to the raw key for any other value.
     * effectKey must not be null, because switching on a null String throws NullPointerException.
     */
    private static String getEffectDisplayName(String effectKey) {
        String displayName;
        switch (effectKey) {
            case "sprinting_speed": displayName = "Sprinting Speed"; break;
            case "crossbow_damage": displayName = "Crossbow Damage"; break;
            case "mining_speed": displayName = "Mining Speed"; break;
            case "attack_speed": displayName = "Attack Speed"; break;
            case "melee_damage": displayName = "Melee Damage"; break;
            case "trading": displayName = "Trading"; break;
            case "xp_gain": displayName = "XP Gain"; break;
            case "bow_damage": displayName = "Bow Damage"; break;
            case "perk_capacity": displayName = "Perk Capacity"; break;
            case "fall_protection": displayName = "Fall Protection"; break;
            case "crop_yield": displayName = "Crop Yield"; break;
            case "enchanting_discount": displayName = "Enchanting Discount"; break;
            case "swim_speed": displayName = "Swim Speed"; break;
            default: displayName = effectKey; break;
        }
        return displayName;
    }

    /**
     * These grid offsets inside the panel texture are shared by render and every hit test, so
     * changing one moves slots and click areas together.
     */
    private static int getGridLeft(int panelLeft) {
        return panelLeft + 28;
    }

    private static int getGridTop(int panelTop) {
        return panelTop + 11;
    }
}
