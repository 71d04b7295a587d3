/*
 * Shows a menu that lays out five panels (stats, skills, tooltip, perks and active effects) and
 * routes drawing and mouse input to their static helper classes. init computes every panel
 * rectangle, and all other methods read those fields, so they hold valid values only after init
 * has run. render picks a single tooltip text by asking each panel's hover zones in turn, lets a
 * recent TooltipMessageDisplay message override it, then draws the panels. The mouse handlers turn
 * clicks into page changes, skill and perk requests and effect-list scrolling, keeping the page,
 * scroll offset, drag flag and last pressed skill and perk with their press times as screen state.
 */
package beltanix.perkup.client.screen;

import beltanix.perkup.client.TooltipMessageDisplay;
import beltanix.perkup.perks.Perk;
import beltanix.perkup.perks.PerkRegistry;
import beltanix.perkup.perks.PerkState;
import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public class StatsScreen extends Screen {
    private int statPanelLeft, statPanelTop, statPanelRight, statPanelBottom;
    private int skillPanelLeft, skillPanelRight, skillPanelTop, skillPanelBottom;
    private int statsX, skillsX;
    private int effectPanelLeft, effectPanelRight, effectPanelTop, effectPanelBottom;
    private int tooltipPanelLeft, tooltipPanelTop, tooltipPanelRight, tooltipPanelBottom;
    private int perkPanelLeft, perkPanelTop, perkPanelRight, perkPanelBottom;
    /**
     * Zero-based perk page; the arrow handling in mouseClicked only moves it within 0 to
     * getPageCount() - 1.
     */
    private int perkPage = 0;
    /**
     * Set on each perk click together with pressStartTime, and both are handed to
     * PerkPanelUI.render.
     */
    private String pressedPerkId = null;
    private long pressStartTime = 0;
    /**
     * Scroll position of the effect list. The wheel handler clamps it between 0 and
     * EffectPanelUI.getMaxScroll(); scrollbar presses and drags take whatever
     * getScrollOffsetForMouseY returns.
     */
    private int effectsScrollOffset = 0;
    private String pressedSkillId = null;
    private long skillPressStartTime = 0;
    /**
     * Set by a press on the effect scrollbar and cleared by any mouse release.
     */
    private boolean isDraggingEffectsScrollbar = false;

    public StatsScreen() {
        super(Component.translatable("screen.perkup.stats_title"));
    }

    @Override
    protected void init() {
        super.init();
        // The panels fill a 480 by 305 block centred on the screen, with 8-pixel outer margins and
        // 6-pixel gaps. The tooltip panel's 238-pixel width equals two 116-pixel panels plus one
        // gap. The perk and effect panels both start at statPanelLeft + 244 and end at blockLeft +
        // 472, and the tooltip and effect panels both end at blockTop + 297.
        int blockWidth = 480;
        int blockHeight = 305;
        int blockLeft = (width - blockWidth) / 2;
        int blockTop = (height - blockHeight) / 2;

        statPanelLeft = blockLeft + 8;
        statPanelTop = blockTop + 8;
        statPanelRight = statPanelLeft + 116;
        statPanelBottom = statPanelTop + 176;

        skillPanelLeft = statPanelRight + 6;
        skillPanelTop = statPanelTop;
        skillPanelRight = skillPanelLeft + 116;
        skillPanelBottom = skillPanelTop + 176;

        tooltipPanelLeft = statPanelLeft;
        tooltipPanelTop = statPanelBottom + 6;
        tooltipPanelRight = tooltipPanelLeft + 238;
        tooltipPanelBottom = tooltipPanelTop + 107;

        perkPanelLeft = skillPanelRight + 6;
        perkPanelTop = blockTop + 8;
        perkPanelRight = perkPanelLeft + 220;
        // The perk panel is 136 pixels tall, so the effect panel starts at blockTop + 150.
        perkPanelBottom = perkPanelTop + 111 + 25;

        effectPanelLeft = tooltipPanelRight + 6;
        effectPanelTop = perkPanelBottom + 6;
        effectPanelRight = effectPanelLeft + 220;
        effectPanelBottom = effectPanelTop + 147;

        int textMargin = 10;
        statsX = statPanelLeft + textMargin;
        skillsX = skillPanelLeft + textMargin;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first; the panel regions are checked only if none of them consumes
        // it.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // The scrollbar is checked before the other regions, so a press on it starts a drag and
        // jumps the list to the pressed position at once.
        if (EffectPanelUI.isOverScrollbar(mouseX, mouseY, effectPanelTop, effectPanelRight)) {
            isDraggingEffectsScrollbar = true;
            int maxScroll = EffectPanelUI.getMaxScroll();
            effectsScrollOffset = EffectPanelUI.getScrollOffsetForMouseY(mouseY, effectPanelTop, maxScroll);
            return true;
        }

        // A click on an arrow is consumed even on the first or last page, where the page stays the
        // same and no sound plays.
        String arrow = PerkPanelUI.getArrowAt(mouseX, mouseY, perkPanelLeft, perkPanelTop, perkPanelRight, perkPanelBottom, perkPage);
        if (arrow != null) {
            if (arrow.equals("prev") && perkPage > 0) {
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
                changePage(perkPage - 1);
            } else if (arrow.equals("next") && perkPage < PerkPanelUI.getPageCount() - 1) {
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
                changePage(perkPage + 1);
            }
            return true;
        }
        // The skill lookup passes statPanelTop, which equals skillPanelTop because init aligns the
        // two panels.
        String skillId = SkillPanelUI.getSkillButtonAt(mouseX, mouseY, statPanelTop, skillPanelRight);
        if (skillId != null) {
            pressedSkillId = skillId;
            skillPressStartTime = System.currentTimeMillis();
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            // The client plays the click and sends the request without checking here whether the
            // skill-up is allowed.
            SkillPanelUI.requestSkillUp(skillId);
            return true;
        }
        String perkId = PerkPanelUI.getPerkAt(mouseX, mouseY, perkPanelLeft, perkPanelTop, perkPanelRight, perkPanelBottom, perkPage);
        if (perkId != null) {
            pressedPerkId = perkId;
            pressStartTime = System.currentTimeMillis();
            LocalPlayer player = Minecraft.getInstance().player;
            if (player == null) return true;
            PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
            Perk perk = PerkRegistry.getById(perkId);
            // A perk absent from perksMap counts as LOCKED; eligible is also false when the id is
            // not in PerkRegistry.
            int state = stats.perksMap.getOrDefault(perkId, PerkState.LOCKED);
            boolean eligible = perk != null && perk.isMet(stats) && player.totalExperience >= perk.xpCost;

            // A locked perk is unlocked only when its requirements are met and the player has
            // enough total experience; otherwise a refusal sound plays. The server still handles
            // the actual request.
            if (state == PerkState.LOCKED && !eligible) {
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.VILLAGER_NO, 1.0f));
            } else if (state == PerkState.LOCKED) {
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 1.0f));
                PerkPanelUI.requestUnlock(perkId);
            } else {
                // Equipping an unlocked perk is refused on the client once the number of equipped
                // perks reaches the effective capacity. "bounty_hunter" is excluded both from this
                // check and from the count.
                if (state == PerkState.UNLOCKED && !perkId.equals("bounty_hunter")) {
                    // For example, with an effective capacity of 3 and three perks other than
                    // bounty_hunter equipped, a fourth is refused. A perk already EQUIPPED skips
                    // this check and goes straight to the toggle request, so unequipping is not
                    // refused here.
                    long equippedCount = stats.perksMap.entrySet().stream()
                            .filter(e -> e.getValue() == PerkState.EQUIPPED && !e.getKey().equals("bounty_hunter"))
                            .count();
                    if (equippedCount >= stats.getEffectivePerkCapacity()) {
                        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.VILLAGER_NO, 1.0f));
                        return true;
                    }
                }
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
                PerkPanelUI.requestToggle(perkId);
            }
            return true;
        }
        // A click outside every handled region is left unconsumed.
        return false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Calling super first means that the panels drawn below end up over whatever the base
        // screen renders.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        LocalPlayer player = Minecraft.getInstance().player;
        // Without a local player, nothing beyond the base screen is drawn.
        if (player == null) return;
        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());

        // Panels are asked in the order stat, skill, effect, perk, and a later panel is asked only
        // while the text is still null, so where zones overlap the earlier panel's text is used.
        List<HoverZone> statZones = StatPanelUI.getHoverZones(stats, this.font, statPanelLeft, statPanelTop, statPanelRight, statPanelBottom, statsX);
        String currentHoverText = HoverZone.findHoverText(statZones, mouseX, mouseY);

        if (currentHoverText == null) {
            List<HoverZone> skillZones = SkillPanelUI.getHoverZones(stats, skillPanelLeft, statPanelTop, skillPanelRight, statPanelBottom, skillsX);
            currentHoverText = HoverZone.findHoverText(skillZones, mouseX, mouseY);
        }

        if (currentHoverText == null) {
            List<HoverZone> effectZones = EffectPanelUI.getHoverZones(font, stats, effectPanelLeft, effectPanelTop, effectPanelRight, effectPanelBottom, effectsScrollOffset);
            currentHoverText = HoverZone.findHoverText(effectZones, mouseX, mouseY);
        }

        if (currentHoverText == null) {
            List<HoverZone> perkZones = PerkPanelUI.getHoverZones(stats, perkPanelLeft, perkPanelTop, perkPanelRight, perkPanelBottom, perkPage);
            currentHoverText = HoverZone.findHoverText(perkZones, mouseX, mouseY);
        }

        // An empty string makes TooltipPanelUI draw only its background.
        if (currentHoverText == null) currentHoverText = "";

        StatPanelUI.render(guiGraphics, this.font, stats, statPanelLeft, statPanelTop, statPanelRight, statPanelBottom, statsX);
        SkillPanelUI.render(guiGraphics, this.font, stats, skillPanelLeft, statPanelTop, skillPanelRight, statPanelBottom, skillsX, pressedSkillId, skillPressStartTime, player.totalExperience);

        String displayText = currentHoverText;
        // A pending message replaces the hover text for 2000 ms after messageSetAtTime; the first
        // frame after that clears it, so hover text returns.
        if (TooltipMessageDisplay.pendingMessage != null) {
            long elapsed = System.currentTimeMillis() - TooltipMessageDisplay.messageSetAtTime;
            if (elapsed < 2000) {
                displayText = TooltipMessageDisplay.pendingMessage;
            } else {
                TooltipMessageDisplay.pendingMessage = null;
            }
        }

        // The tooltip, effect and perk panels are drawn after the stat and skill panels, in this
        // order.
        TooltipPanelUI.render(guiGraphics, this.font, tooltipPanelLeft, tooltipPanelTop, displayText);
        EffectPanelUI.render(guiGraphics, this.font, stats, effectPanelLeft, effectPanelTop, effectPanelRight, effectPanelBottom, effectsScrollOffset);
        PerkPanelUI.render(guiGraphics, this.font, stats, perkPanelLeft, perkPanelTop, perkPanelRight, perkPanelBottom, perkPage, pressedPerkId, pressStartTime);
    }

    /**
     * Clears widgets and re-runs init to rebuild the layout; perkPage keeps its new value because
     * init does not touch it.
     */
    private void changePage(int newPage) {
        perkPage = newPage;
        clearWidgets();
        init();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The wheel scrolls the effect list 10 pixels per notch, only while the pointer is inside
        // that panel. For example, an offset of 25 with scrollY 1 gives 15, and with scrollY -1
        // and a maximum of 30 it gives 35, clamped to 30.
        if (mouseX >= effectPanelLeft && mouseX <= effectPanelRight && mouseY >= effectPanelTop && mouseY <= effectPanelBottom) {
            int scrollAmount = 10;
            int newOffset = effectsScrollOffset - (int) (scrollY * scrollAmount);
            // getMaxScroll takes no arguments, so the upper bound comes from EffectPanelUI's own
            // state, not from this screen.
            effectsScrollOffset = Math.max(0, Math.min(newOffset, EffectPanelUI.getMaxScroll()));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // While dragging, only mouse Y is used, so the list keeps following the pointer even after
        // it leaves the scrollbar horizontally.
        if (isDraggingEffectsScrollbar) {
            int maxScroll = EffectPanelUI.getMaxScroll();
            effectsScrollOffset = EffectPanelUI.getScrollOffsetForMouseY(mouseY, effectPanelTop, maxScroll);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // The drag ends on release of any button, before the base screen handles the release.
        isDraggingEffectsScrollbar = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }
}
