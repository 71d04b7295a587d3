/*
 * Checks the stats screen, the inventory button and the food tooltip through the drawing
 * GameSession prints: each texture and text with its position, each sound and each opened screen.
 * Positions are in GUI pixels, so hovers, clicks, scrolls and drags use the same coordinates the
 * drawn output reports. Most tests open the screen first through withStatsScreen, then assert on
 * what is drawn or on the requests a click sends.
 */
package beltanix.perkup;

import static beltanix.perkup.GameSession.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beltanix.perkup.client.screen.PerkPanelUI;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The stats screen, the inventory button and the food tooltip, on the 960 x 540 GUI. */
class ScreenTest {
    /**
     * The scrollbar handle is always drawn at x 693, and the tests append the y they expect.
     */
    private static final String SCROLLER = "texture perkup:textures/gui/scroller.png at 693,";

    @TempDir
    Path dir;

    /**
     * Opens the screen with the stats key and fails the test at once if it did not open.
     */
    private static GameSession withStatsScreen(GameSession game) {
        assertTrue(game.play("key stats", "tick").contains("[screen] opened Stats"));
        return game;
    }

    @Test
    void foodTooltipListsEachStatInItsColour() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            String out = game.play("tooltip minecraft:cooked_cod");
            assertTrue(out.contains("[tooltip] Agility: 9 #5555FF"));
            assertTrue(out.contains("[tooltip] Perception: 6 #FFFF55"));
            // A bow prints a single tooltip line, so an item with no food points gets no stat
            // lines.
            assertEquals(1, count(game.play("tooltip minecraft:bow"), "[tooltip]"));
        }
    }

    @Test
    void statsScreenDrawsEveryPanelWithItsTextures() throws Exception {
        try (GameSession game = withStatsScreen(new GameSession(dir))) {
            String screen = game.play("screen");
            // Strength at y 135 and Luck at y 225 bound the seven stat rows.
            assertTrue(screen.contains("text \"Strength:\" at 258,135"));
            assertTrue(screen.contains("text \"Luck:\" at 258,225"));
            // Seven stat values and eight skill values, all 1 at the start, in columns at x 348
            // and x 454.
            assertEquals(7, count(screen, "\"1\" at 348,"));
            assertEquals(8, count(screen, "\"1\" at 454,"));
            assertTrue(screen.contains("text \"Food Progress\""));
            assertTrue(screen.contains("text \"Enchanting:\" at 380,240"));
            assertTrue(screen.contains("text \"0 XP\""));
            // Twelve textures are drawn in their locked state in a fresh game.
            assertEquals(12, count(screen, "_locked.png"));
            assertTrue(screen.contains("texture perkup:textures/gui/buttons/page_forward.png at 691,184"));
            assertTrue(screen.contains("text \"Max Health:\" at 502,277 color #3F3F3F scale 1.2"));
            assertFalse(screen.contains("WARNING"));
            // Turning to page 2 also draws without warnings.
            assertFalse(game.play("click 696 190", "screen").contains("WARNING"));
        }
    }

    @Test
    void hoverTextsComeFromTheZoneUnderTheMouse() throws Exception {
        try (GameSession game = withStatsScreen(new GameSession(dir))) {
            // Hovering a skill row at 470,137 puts its cost in the hover text area at 258,317.
            assertTrue(game.play("screen 470 137").contains("text \"Costs 3 XP to reach level 2.\" at 258,317"));
            // A row's zone wins over its panel's.
            assertTrue(game.play("screen 300 137").contains("text \"Strength affects your Mining Speed,"));
            assertTrue(game.play("screen 300 245").contains("text \"Your core physical attributes.\""));
            String dash = game.play("screen 536 152");
            assertTrue(dash.contains("Costs 250 XP."));
            // The 2.84 s cooldown at agility and athletics 1, rounded to one decimal.
            assertTrue(dash.contains("Current Cooldown: 2.8s"));
            assertTrue(game.play("screen 600 130").contains("text \"Perks unlock permanent abilities as\""));
            assertTrue(game.play("screen 510 280").contains("text \"1/100 to Level 1\""));
            assertTrue(game.play("screen 600 300").contains("text \"Effects are derived from combination\""));
        }
    }

    @Test
    void clicksSendRequestsWithTheirSounds() throws Exception {
        try (GameSession game = withStatsScreen(new GameSession(dir))) {
            // With 10 XP the click pays for a skill level, and the skill row at y 135 then shows
            // 2.
            assertTrue(game.play("xp 10", "click 470 137").contains("[sound] minecraft:ui.button.click"));
            assertTrue(game.play("screen").contains("text \"2\" at 454,135"));

            // Too little XP: refused on the client, nothing sent.
            assertTrue(game.play("click 536 152").contains("[sound] minecraft:entity.villager.no"));
            assertTrue(game.play("status").contains("perksMap: {}"));

            // With enough XP the first click unlocks dash and the second equips it.
            assertTrue(game.play("xp 600", "click 536 152").contains("[sound] minecraft:ui.toast.challenge_complete"));
            assertTrue(game.play("click 536 152").contains("[sound] minecraft:ui.button.click"));
            assertTrue(game.play("screen").contains("texture perkup:textures/gui/perks/dash_equipped.png"));

            // With the one slot taken, equipping another is refused on the client.
            game.play("click 668 152");
            assertTrue(game.play("click 668 152").contains("[sound] minecraft:entity.villager.no"));
            assertTrue(game.play("status").contains("perksMap: {dash=2, high_jump=1}"));
        }
    }

    @Test
    void pageArrowsShowOnlyWhereThereIsAPage() throws Exception {
        try (GameSession game = withStatsScreen(new GameSession(dir))) {
            // Page 1 has no back arrow, so clicking where it would be prints nothing at all.
            assertEquals("", game.play("click 509 190"));
            assertTrue(game.play("click 696 190").contains("[sound] minecraft:ui.button.click"));
            String page2 = game.play("screen");
            assertTrue(page2.contains("texture perkup:textures/gui/perks/bounty_hunter_locked.png at 520,136"));
            assertTrue(page2.contains("page_backward.png at 503,184"));
            assertFalse(page2.contains("page_forward.png"));
            // Page 2 is the last page, so the forward arrow's spot does nothing.
            assertEquals("", game.play("click 696 190"));
            game.play("click 509 190");
            assertTrue(game.play("screen").contains("dash_locked.png"));
        }
    }

    @Test
    void effectsPanelScrollsByWheelAndScrollbar() throws Exception {
        try (GameSession game = withStatsScreen(new GameSession(dir))) {
            assertTrue(game.play("scroll 600 300 -3", "screen").contains("text \"XP Gain:\" at 502,287"));
            // Clamped at the last row.
            String bottom = game.play("scroll 600 300 -100", "screen");
            assertTrue(bottom.contains("text \"Butchery:\" at 502,392"));
            assertTrue(bottom.contains(SCROLLER + "393"));
            // Scrolling far past the top puts the handle back at 273, its top position.
            assertTrue(game.play("scroll 600 300 100", "screen").contains(SCROLLER + "273"));

            // 60 pixels down the track is offset 92.
            String dragged = game.play("click 699 280", "drag 699 333", "screen");
            // With the handle at 332, Mining Speed is drawn at the top of the panel and Sprinting
            // Speed is no longer drawn.
            assertTrue(dragged.contains(SCROLLER + "332"));
            assertTrue(dragged.contains("text \"Mining Speed:\" at 502,265"));
            assertFalse(dragged.contains("Sprinting Speed:"));
            // After the release, moving the mouse no longer drags, so the handle stays at 332.
            assertTrue(game.play("release", "drag 699 400", "screen").contains(SCROLLER + "332"));
        }
    }

    @Test
    void serverMessageReplacesTheHoverTextForTwoSeconds() throws Exception {
        try (GameSession game = withStatsScreen(new GameSession(dir))) {
            // Sent without enough XP, the refusal message takes the place of the hover text even
            // with the mouse over a skill row.
            PerkPanelUI.requestUnlock("double_jump");
            String screen = game.play("screen 470 137");
            assertTrue(screen.contains("text \"Not enough XP for Double Jump.\""));
            assertFalse(screen.contains("Costs 3 XP"));
            // Two seconds are 40 ticks, so after 41 the normal hover text is back.
            assertTrue(game.play("tick 41", "screen 470 137").contains("Costs 3 XP to reach level 2."));
        }
    }

    @Test
    void inventoryButtonOpensTheStatsScreen() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Away from the button the plain texture is drawn. At 520,250, inside its 20x18 box
            // from 518,248, the hovered texture is drawn instead.
            String out = game.play("inventory", "screen 100 100", "screen 520 250");
            assertTrue(out.contains("texture perkup:textures/gui/buttons/perk_up_button.png at 518,248 size 20x18"));
            assertTrue(out.contains("texture perkup:textures/gui/buttons/perk_up_button_hovered.png at 518,248"));
            assertTrue(game.play("click 520 250").contains("[screen] opened Stats"));
        }
    }
}
