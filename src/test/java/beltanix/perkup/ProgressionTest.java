/*
 * Checks stat and skill progression end to end: losses on death, stat gains from food, XP spent on
 * skills and perks, the equip capacity rules, and the attribute and gameplay effects derived from
 * stats and skills. Each test starts a fresh GameSession and sets values through /perkup set
 * commands or the requests the screens send. It then asserts on printed status fields such as
 * "strength=" or "perksMap:" and on chat, action bar and sound lines.
 */
package beltanix.perkup;

import static beltanix.perkup.GameSession.count;
import static beltanix.perkup.GameSession.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beltanix.perkup.client.TooltipMessageDisplay;
import beltanix.perkup.client.screen.PerkPanelUI;
import beltanix.perkup.client.screen.SkillPanelUI;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Death, food, skills, perk unlocking and equipping, and the effects derived from stats and skills. */
class ProgressionTest {
    private static final String ATTACK_DAMAGE = "attribute minecraft:generic.attack_damage";

    @TempDir
    Path dir;

    @Test
    void deathLowersStatsAndSkillsButLeavingTheEndDoesNot() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            String out = game.play("/perkup set strength 40", "/perkup set mining 10", "/perkup set agility 2",
                    "/perkup set constitution 100", "/perkup set perception 39", "die", "status");
            assertTrue(out.contains("[action bar] Death has weakened you. Your stats and skills have diminished."));
            // 5% rounded down, at least 1, never below 1.
            assertEquals(38, value(out, "strength="));
            // Mining 10 would lose 0.5, which rounds down to 0 and is raised to 1, giving 9.
            // Perception 39 loses 1.95, rounded down to 1, giving 38. Constitution 100 loses
            // exactly 5.
            assertEquals(9, value(out, "mining="));
            assertEquals(1, value(out, "agility="));
            assertEquals(95, value(out, "constitution="));
            assertEquals(38, value(out, "perception="));
            // Luck and melee start at 1 and stay there.
            assertEquals(1, value(out, "luck="));
            assertEquals(1, value(out, "melee="));
            // The client got the data again after the respawn.
            assertTrue(game.play("key stats", "tick", "screen").contains("text \"38\" at 342,135"));

            // The End exit, played by "die end", prints no weakening message and keeps strength at
            // 38.
            out = game.play("die end", "status");
            assertFalse(out.contains("Death has weakened you"));
            assertEquals(38, value(out, "strength="));
        }
    }

    @Test
    void eatingFillsTheBarAndRaisesAStat() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // At the start every stat is 1, so the bar holds 1 and one cooked beef is enough to
            // raise strength from 1 to 2, with the level-up sound.
            String out = game.play("eat minecraft:cooked_beef");
            assertTrue(out.contains("[action bar] Strength increased to 2"));
            assertTrue(out.contains("[sound] minecraft:entity.player.levelup"));
            // The golden carrot raises nothing and leaves no partial progress.
            out = game.play("eat minecraft:golden_carrot", "status");
            assertFalse(out.contains("increased"));
            assertTrue(out.contains("foodBarProgress: {}"));
        }
    }

    @Test
    void barCapacityIsTheHighestStatAndOnlyContributorsRise() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Luck 10 is now the highest stat, so a bar needs 10. Three potatoes bring strength to
            // 9, still short of that.
            String out = game.play("/perkup set luck 10", "eat minecraft:potato", "eat minecraft:potato",
                    "eat minecraft:potato", "status");
            assertFalse(out.contains("increased"));
            assertTrue(out.contains("foodBarProgress: {strength=9}"));
            // The fourth potato passes 10, raises strength and empties the bar, with no remainder
            // carried over.
            out = game.play("eat minecraft:potato", "status");
            assertTrue(out.contains("Strength increased to 2"));
            assertTrue(out.contains("foodBarProgress: {}"));

            // Cooked cod adds agility 9 and perception 6: both win some rolls, nothing else rises.
            out = game.repeat(30, "eat minecraft:cooked_cod") + game.play("status");
            assertTrue(out.contains("Agility increased"));
            assertTrue(out.contains("Perception increased"));
            // Strength and luck get no points from cod, so they keep their values.
            assertEquals(2, value(out, "strength="));
            assertEquals(10, value(out, "luck="));
        }
    }

    @Test
    void skillUpSpendsXpOnlyWhenThereIsEnough() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // XP gain at level 0.316 turns 10 into 11.
            assertTrue(game.play("xp 10").contains("XP: 11"));
            // Level 2 costs 3 XP, as the stats screen's hover says, so 11 becomes 8.
            SkillPanelUI.requestSkillUp("mining");
            String status = game.play("status");
            assertEquals(2, value(status, "mining="));
            assertTrue(status.contains("xp 8"));

            game.play("/perkup set mining 5");
            // The next level at mining 5 costs more than the 8 XP held, so neither the level nor
            // the XP changes.
            SkillPanelUI.requestSkillUp("mining");
            status = game.play("status");
            assertEquals(5, value(status, "mining="));
            assertTrue(status.contains("xp 8"));
        }
    }

    @Test
    void unlockingChecksXpAndLeavesThePerkUnequipped() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            game.play("xp 7");
            PerkPanelUI.requestUnlock("dash");
            // The refusal comes back as a message for the screen's tooltip.
            assertEquals("Not enough XP for Dash.", TooltipMessageDisplay.pendingMessage);
            assertTrue(game.play("status").contains("perksMap: {}"));

            game.play("xp 300");
            PerkPanelUI.requestUnlock("dash");
            String status = game.play("status");
            // In perksMap, 1 means unlocked and 2 means equipped, as the following tests show.
            assertTrue(status.contains("perksMap: {dash=1}"));
            // What is left after paying dash's 250 XP cost.
            assertTrue(status.contains("xp 105"), status);
        }
    }

    @Test
    void equipRulesFollowTheEffectiveCapacity() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            game.play("xp 1000");
            for (String perk : new String[] {"dash", "high_jump", "bounty_hunter", "health_exchange"}) {
                PerkPanelUI.requestUnlock(perk);
            }
            // With one slot, dash takes it and high_jump is refused with the capacity message.
            PerkPanelUI.requestToggle("dash");
            PerkPanelUI.requestToggle("high_jump");
            assertEquals("Perk slots full (1 max).", TooltipMessageDisplay.pendingMessage);
            // Bounty hunter takes no slot.
            PerkPanelUI.requestToggle("bounty_hunter");
            assertTrue(game.play("status").contains("perksMap: {bounty_hunter=2, dash=2, health_exchange=1, high_jump=1}"));

            // Health exchange adds two slots for 6 max health.
            PerkPanelUI.requestToggle("dash");
            PerkPanelUI.requestToggle("health_exchange");
            PerkPanelUI.requestToggle("dash");
            PerkPanelUI.requestToggle("high_jump");
            String status = game.play("status");
            assertTrue(status.contains("perksMap: {bounty_hunter=2, dash=2, health_exchange=2, high_jump=2}"));
            // Max health 20 minus 6 is 14.
            assertTrue(status.contains("/14"));

            // Cleared so the next assertion cannot pass on the earlier slots-full message.
            TooltipMessageDisplay.pendingMessage = null;
            // Removing health_exchange now would leave dash and high_jump over the base capacity
            // of 1, so it is refused and stays equipped.
            PerkPanelUI.requestToggle("health_exchange");
            assertEquals("Unequip another perk first, you're over the base capacity.", TooltipMessageDisplay.pendingMessage);
            assertTrue(game.play("status").contains("health_exchange=2"));
            // With high_jump off, only dash remains, which fits the base capacity, so
            // health_exchange can come off.
            PerkPanelUI.requestToggle("high_jump");
            PerkPanelUI.requestToggle("health_exchange");
            assertTrue(game.play("status").contains("perksMap: {bounty_hunter=2, dash=2, health_exchange=1, high_jump=1}"));
        }
    }

    @Test
    void syncAppliesEachAttributeModifierOnce() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Changing luck afterwards makes the server sync the derived effects once more.
            game.play("/perkup set strength 100", "/perkup set agility 100");
            String status = game.play("status");
            // A second sync replaces every modifier rather than stacking it.
            game.play("/perkup set luck 1");
            assertEquals(status, game.play("status"));
            // These totals are exact values, so a modifier applied twice would show up here.
            assertEquals(1.0625, value(status, "attribute minecraft:player.block_break_speed"));
            assertEquals(1.5, value(status, ATTACK_DAMAGE));
            assertEquals(4.25, value(status, "attribute minecraft:generic.attack_speed"));
            assertEquals(4, value(status, "attribute minecraft:generic.safe_fall_distance"));
            assertEquals(0.05, value(status, "attribute minecraft:generic.water_movement_efficiency"));
            assertEquals(20, value(status, "attribute minecraft:generic.max_health"));

            String speed = "attribute minecraft:generic.movement_speed";
            // The speed bonus applies only while sprinting: 0.1 rises to 0.1065 and returns to 0.1
            // when sprinting stops.
            assertEquals(0.1065, value(game.play("sprint on", "tick", "status"), speed));
            assertEquals(0.1, value(game.play("sprint off", "tick", "status"), speed));
        }
    }

    @Test
    void intelligenceRaisesXpGainAndLowersEnchantingLevels() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Intelligence 100 turns 10 XP into 15 and lowers a level-30 enchanting row to 28,
            // while a level-1 row stays at 1.
            String out = game.play("/perkup set intelligence 100", "xp 10", "enchant 30", "enchant 1");
            assertTrue(out.contains("XP: 15"));
            assertTrue(out.contains("Enchanting row level 28"));
            assertTrue(out.contains("Enchanting row level 1"));
        }
    }

    @Test
    void arrowsGetTheBonusOfTheirWeaponOnly() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // The same strength gives different bonuses: a bow arrow's base 2.0 becomes 2.25, a
            // crossbow arrow's only 2.0791.
            String out = game.play("/perkup set strength 100", "shoot bow", "shoot crossbow");
            assertTrue(out.contains("Arrow from minecraft:bow, base damage 2.25"));
            assertTrue(out.contains("Arrow from minecraft:crossbow, base damage 2.0791"));
        }
    }

    @Test
    void charismaDiscountsTradesAndSpeedsUpBredAnimals() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Charisma 100 lowers 40 and 20 emeralds to 38 and 19, while 3 stays 3. The second
            // trade shows the same prices, so the discount does not compound.
            String out = game.play("/perkup set charisma 100", "trade 40 20 3", "trade 40 20 3", "breed cow 6000",
                    "tick 20", "status");
            assertEquals(2, count(out, "Offers cost 38, 19, 3 emeralds"), out);
            // The bred cow's age of 6000 drops by 2 over 20 ticks, and by 2 more over the next 20.
            assertTrue(out.contains("animal cow age 5998"));
            assertTrue(game.play("tick 20", "status").contains("animal cow age 5996"));
        }
    }

    @Test
    void luckyHarvestsAndButcheryDropOneExtraAtMost() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Stat x skill of 10^8 is level 10: a 50% chance for each.
            game.play("/perkup set luck 100000000", "/perkup set perception 100000000");
            // Wheat at age 7 is ripe. Thirty breaks show both single and double drops and never a
            // triple.
            String crops = game.repeat(30, "setblock minecraft:wheat 1 64 0 7", "break 1 64 0");
            assertTrue(crops.contains("drops: 1 minecraft:wheat, 1 minecraft:wheat\n"));
            assertTrue(crops.contains("drops: 1 minecraft:wheat\n"));
            assertEquals(0, count(crops, "wheat, 1 minecraft:wheat, 1"));
            // Unripe wheat at age 3 drops nothing, and no extra item is added to the empty drop.
            assertTrue(game.play("setblock minecraft:wheat 1 64 0 3", "break 1 64 0").contains("drops: nothing"));

            String kills = game.repeat(30, "kill cow");
            assertTrue(kills.contains("drops: 1 minecraft:beef, 1 minecraft:beef\n"));
            assertTrue(kills.contains("drops: 1 minecraft:beef\n"));
            assertEquals(0, count(kills, "beef, 1 minecraft:beef, 1"));
            // Every zombie drops exactly one rotten flesh, and the newline in the match rules out
            // a second item on the line.
            assertEquals(10, count(game.repeat(10, "kill zombie"), "drops: 1 minecraft:rotten_flesh\n"));
        }
    }
}
