/*
 * Tests that start a GameSession on a temporary directory, feed it commands through play and check
 * the text it prints. Several tests start more than one session on the same directory. What one
 * session leaves there, such as config/perkup-common.toml or world/playerdata/Dev.json, is read by
 * the next, so editing those files between sessions changes how the next start behaves.
 */
package beltanix.perkup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start, config, a fresh player, logout and login, and the debug commands. */
class StartTest {
    /**
     * JUnit gives each test method its own empty directory, so no config or save carries over from
     * one test to another.
     */
    @TempDir
    Path dir;

    @Test
    void startLoadsTheModAndLogsThePlayerIn() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            String out = game.play("tooltip minecraft:bread");
            assertTrue(out.contains("HELLO FROM CLIENT SETUP"));
            assertTrue(out.contains("MINECRAFT NAME >> Dev"));
            assertTrue(out.contains("Dev joined the game"));
            // The food registry was filled from FoodDefaults.
            assertTrue(out.contains("[tooltip] Charisma: 15"));
        }
    }

    @Test
    void editedConfigTakesEffectAtTheNextStart() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            String out = game.play("config", "screen");
            assertTrue(out.contains("[screen] opened PerkUp Configuration"));
            assertTrue(out.contains("Skill XP Increment: 3"));
        }
        // The first session left this file with its default text. The replace calls below must
        // match that text exactly, or they change nothing and the later assertions fail.
        Path file = dir.resolve("config/perkup-common.toml");
        String toml = Files.readString(file);
        assertTrue(toml.contains("skillXpBaseCost = 0"));
        Files.writeString(file, toml.replace("skillXpIncrement = 3", "skillXpIncrement = 5")
                .replace("foodProgressEntries = []", "foodProgressEntries = [\"minecraft:bread,agility,10\"]"));

        try (GameSession game = new GameSession(dir)) {
            // All four commands run with the edited values: a skill XP increment of 5 and bread
            // mapped to agility 10.
            String out = game.play("tooltip minecraft:bread", "key stats", "tick", "screen 470 137");
            // A config entry replaces the default for the same item.
            assertTrue(out.contains("[tooltip] Agility: 10"));
            assertFalse(out.contains("Charisma: 15"));
            // With skillXpBaseCost at 0, the cost of reaching level 2 shown here equals the edited
            // increment of 5.
            assertTrue(out.contains("Costs 5 XP to reach level 2."));
        }
    }

    @Test
    void malformedFoodEntryStopsTheStartNamingIt() throws Exception {
        // This session is opened and closed only to get the default config file written.
        new GameSession(dir).close();
        Path file = dir.resolve("config/perkup-common.toml");
        Files.writeString(file, Files.readString(file)
                .replace("foodProgressEntries = []", "foodProgressEntries = [\"minecraft:bread,agility\"]"));

        // The constructor itself throws, so there is no session to close. The entry has two
        // comma-separated fields, where the valid entry above has three.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new GameSession(dir));
        assertTrue(e.getMessage().contains("\"minecraft:bread,agility\" - expected format"), e.getMessage());
    }

    @Test
    void freshPlayerStartsAtOne() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            String status = game.play("status");
            // The whole map text is compared, so the key order and the exact set of stats and
            // skills must stay as listed.
            assertTrue(status.contains("statsMap: {agility=1, charisma=1, constitution=1, intelligence=1, luck=1, perception=1, strength=1}"));
            assertTrue(status.contains("skillsMap: {archery=1, athletics=1, bartering=1, enchanting=1, farming=1, insight=1, melee=1, mining=1}"));
            assertTrue(status.contains("foodBarProgress: {}"));
            assertTrue(status.contains("perksMap: {}"));
        }
    }

    @Test
    void dataAndHealthOutliveLogoutAndRestart() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Logging out and back in within one session must keep both the raised constitution
            // and the health left after hurt 5.
            String status = game.play("/perkup set constitution 100", "hurt 5", "logout", "login", "status");
            assertTrue(status.contains("health 15/22"), status);
        }
        try (GameSession game = new GameSession(dir)) {
            String status = game.play("status");
            assertTrue(status.contains("health 15/22"), status);
            assertTrue(status.contains("constitution=100"));
        }
        // Health saved above the max health comes back clamped to it.
        Path save = dir.resolve("world/playerdata/Dev.json");
        // The replace depends on the exact JSON text "savedHealth": 15.0 in the save file.
        Files.writeString(save, Files.readString(save).replace("\"savedHealth\": 15.0", "\"savedHealth\": 40.0"));
        try (GameSession game = new GameSession(dir)) {
            // The saved 40 is above the max of 22, so it is shown as 22.
            assertTrue(game.play("status").contains("health 22/22"));
        }
    }

    @Test
    void debugCommandsReplyAndRefuseUnknownNames() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // "Strength" is accepted with a capital letter and is reported in lower case below.
            String out = game.play("/perkup set Strength 12", "/perkup set mining 4", "/perkup barcap",
                    "/perkup addfood luck 5");
            assertTrue(out.contains("[chat] strength set to 12"));
            assertTrue(out.contains("[chat] mining set to 4"));
            assertTrue(out.contains("[chat] Current bar capacity: 12"));
            assertTrue(out.contains("[chat] Added 5 food progress to luck"));
            String status = game.play("status");
            assertTrue(status.contains("foodBarProgress: {luck=5}"));
            // value reads the number that follows the label in the status text, so mining is 4.
            assertEquals(4, GameSession.value(status, "mining="));

            String reset = game.play("/perkup resetfood", "status");
            assertTrue(reset.contains("[chat] Food bar reset."));
            assertTrue(reset.contains("foodBarProgress: {}"));
            assertTrue(game.play("/perkup set nosuch 3").contains("[chat] (error) Unknown stat or skill: nosuch"));
            // addfood accepts only stats, so a skill name is refused even though set accepts it.
            assertTrue(game.play("/perkup addfood mining 3").contains("[chat] (error) Unknown stat: mining"));
            // A non-numeric value is an error, and the next line checks that strength keeps the 12
            // set earlier.
            assertTrue(game.play("/perkup set strength abc").contains("(error)"));
            assertTrue(game.play("status").contains("strength=12"));
        }
        try (GameSession game = new GameSession(dir, false)) {
            String out = game.play("/perkup set strength 1", "/perkup addfood luck 5", "/perkup resetfood",
                    "/perkup barcap", "status");
            // Here set, addfood and resetfood are each refused as unknown, while barcap still
            // answers. Strength keeps the 12 saved by the previous session.
            assertEquals(3, GameSession.count(out, "[chat] (error) Unknown or incomplete command"), out);
            assertTrue(out.contains("[chat] Current bar capacity: 12"));
            assertTrue(out.contains("strength=12"));
        }
    }
}
