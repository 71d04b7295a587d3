/*
 * Checks each perk's effect in a running game by reading what it prints: status lines with motion
 * and attribute totals, HUD textures and chat. Each test equips its perk through the same unlock
 * and toggle requests the stats screen sends, then plays actions. Because play returns only the
 * output printed since the previous call, each assertion sees the effect of its own actions alone.
 */
package beltanix.perkup;

import static beltanix.perkup.GameSession.count;
import static beltanix.perkup.GameSession.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beltanix.perkup.client.DashKeyHandler;
import beltanix.perkup.client.screen.PerkPanelUI;
import beltanix.perkup.network.DashRequestPacket;

import java.nio.file.Path;

import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The perks acting while equipped, and their HUD icons. */
class PerksTest {
    /**
     * Keys for GameSession.value, which reads the number that follows the key after an optional
     * space or equals sign.
     */
    private static final String ATTACK_DAMAGE = "attribute minecraft:generic.attack_damage";
    private static final String ATTACK_SPEED = "attribute minecraft:generic.attack_speed";
    private static final String JUMP = "attribute minecraft:generic.jump_strength";

    /**
     * JUnit makes a new directory for each test, so no GameSession starts with player data saved
     * by another test.
     */
    @TempDir
    Path dir;

    /** Unlocks and equips the perk through the requests the stats screen sends. */
    private static GameSession equipped(GameSession game, String perk) {
        // 2000 XP pays for each unlock used here, e.g. 250 for dash. Unlocking leaves the perk
        // unequipped, so the toggle then equips it.
        game.play("xp 2000");
        PerkPanelUI.requestUnlock(perk);
        PerkPanelUI.requestToggle(perk);
        return game;
    }

    @Test
    void dashPushesTheFacingWayOncePerCooldown() throws Exception {
        try (GameSession game = equipped(new GameSession(dir), "dash")) {
            // Yaw 90 gives the direction (-sin 90°, cos 90°) = (-1, 0) in DashKeyHandler, so the
            // expected dash of 1.2 along it prints motion -1.2 0 0. The HUD then shows the dash
            // icon while the cooldown runs.
            String out = game.play("look 90", "key dash", "tick", "status", "hud");
            assertTrue(out.contains("motion -1.2 0 0"), out);
            assertTrue(out.contains("texture perkup:textures/gui/dash_icon.png at 510,254 size 32x32 alpha"));
            assertFalse(out.contains("WARNING"));

            // Inside the cooldown the press sends nothing, so the first dash's motion is printed
            // again instead of the +z dash that yaw 0 would give.
            assertTrue(game.play("look 0", "key dash", "tick", "status").contains("motion -1.2 0 0"));
            // The cooldown at agility and athletics 1 is 2.84 s, 56 ticks.
            assertTrue(game.play("tick 56", "key dash", "tick", "status").contains("motion 0 0 1.2"));
        }
    }

    @Test
    void dashCooldownsHoldOnBothSidesAndBadDirectionsAreDropped() throws Exception {
        try (GameSession game = equipped(new GameSession(dir), "dash")) {
            // The client refuses within its own cooldown, even where the server would accept.
            DashKeyHandler.lastDashClientTime = System.currentTimeMillis();
            assertTrue(game.play("key dash", "tick", "status").contains("motion 0 0 0"));
            assertTrue(game.play("hud").contains("dash_icon.png"));

            // A NaN component is refused by the server, so the motion stays 0 0 0.
            PacketDistributor.sendToServer(new DashRequestPacket(Float.NaN, 0f));
            assertTrue(game.play("status").contains("motion 0 0 0"));
            // Longer than 1: scaled down to length 1.
            PacketDistributor.sendToServer(new DashRequestPacket(3f, 4f));
            // (3, 4) has length 5, so it becomes (0.6, 0.8), and 1.2 times that is 0.72 0 0.96.
            assertTrue(game.play("status").contains("motion 0.72 0 0.96"));
            // Sent right after an accepted dash, this one falls inside the server's cooldown and
            // leaves the previous motion.
            PacketDistributor.sendToServer(new DashRequestPacket(-1f, 0f));
            assertTrue(game.play("status").contains("motion 0.72 0 0.96"));
        }
    }

    @Test
    void doubleJumpGivesOneExtraJumpPerFlight() throws Exception {
        try (GameSession game = equipped(new GameSession(dir), "double_jump")) {
            // The first jump leaves the ground, and three ticks later the air jump sets the
            // vertical motion to the jump strength, 0.42 at base.
            String status = game.play("jump", "tick 3", "jump", "tick", "status");
            // The key "motion 0" includes the x component 0, so value reads the vertical component
            // that follows it.
            assertTrue(value(status, "motion 0") > 0.3, status);
            // The extra jump is already spent, so this request is ignored and the player keeps
            // falling.
            status = game.play("tick 4", "jump", "tick", "status");
            assertTrue(value(status, "motion 0") < 0, status);

            // One tick on the ground lets DoubleJumpHandler.onPlayerTick clear hasDoubleJumped, so
            // the next flight gets its air jump again.
            status = game.play("land", "tick", "jump", "tick 3", "jump", "tick", "status");
            assertTrue(value(status, "motion 0") > 0.3, status);
        }
    }

    @Test
    void highJumpRaisesJumpStrengthWhileEquipped() throws Exception {
        try (GameSession game = equipped(new GameSession(dir), "high_jump")) {
            // ADD_MULTIPLIED_TOTAL with multiplier - 1 gives 0.42 × multiplier, so 0.4333 means a
            // multiplier near 1.032, which the panel shows as +3%.
            assertEquals(0.4333, value(game.play("status"), JUMP));
            assertTrue(game.play("key stats", "tick", "screen 668 152").contains("Current Jump Boost: +3%"));
            PerkPanelUI.requestToggle("high_jump");
            assertEquals(0.42, value(game.play("status"), JUMP));
        }
    }

    @Test
    void heavyHitterHitsHarderAndSlower() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            String before = game.play("status");
            String status = equipped(game, "heavy_hitter").play("status");
            // A 0.5 ADD_MULTIPLIED_TOTAL modifier multiplies the final damage by 1.5, so the ratio
            // holds whatever the base damage is.
            assertEquals(value(before, ATTACK_DAMAGE) * 1.5, value(status, ATTACK_DAMAGE), 0.001);
            assertTrue(value(status, ATTACK_SPEED) < value(before, ATTACK_SPEED));
            PerkPanelUI.requestToggle("heavy_hitter");
            status = game.play("status");
            assertEquals(value(before, ATTACK_DAMAGE), value(status, ATTACK_DAMAGE));
            assertEquals(value(before, ATTACK_SPEED), value(status, ATTACK_SPEED));
        }
    }

    @Test
    void killingFrenzyStacksUpToThreeUntilHitOrExpired() throws Exception {
        try (GameSession game = equipped(new GameSession(dir), "killing_frenzy")) {
            double damage = value(game.play("status"), ATTACK_DAMAGE);
            // One kill gives one stack, +10% damage, and the HUD draws the stack-1 icon.
            String out = game.play("kill zombie", "status", "hud");
            assertEquals(damage * 1.1, value(out, ATTACK_DAMAGE), 0.001);
            assertTrue(out.contains("texture perkup:textures/gui/killing_frenzy_1.png at 418,254 size 32x32 alpha"));

            out = game.play("kill zombie", "kill zombie", "kill zombie", "status", "hud");
            assertEquals(damage * 1.3, value(out, ATTACK_DAMAGE), 0.001);
            assertTrue(out.contains("killing_frenzy_3.png"));

            // With three stacks held, a 4-damage hit costs 6, which is 1.5 times 4. The hit then
            // clears every stack and the damage bonus.
            out = game.play("hurt 4", "status", "hud");
            assertTrue(out.contains("Took 6 damage"));
            assertEquals(damage, value(out, ATTACK_DAMAGE), 0.001);
            assertFalse(out.contains("killing_frenzy_"));
            assertTrue(game.play("hurt 4").contains("Took 4 damage"));

            // 2.5 s at constitution 1.
            assertTrue(game.play("kill zombie", "tick 49", "hud").contains("killing_frenzy_1.png"));
            // 2.5 s is 50 ticks, so the stack survives 49 ticks and is gone one tick later.
            assertFalse(game.play("tick", "hud").contains("killing_frenzy_"));

            // Held stacks still make the next hit 1.5x after unequipping.
            game.play("kill zombie");
            PerkPanelUI.requestToggle("killing_frenzy");
            assertTrue(game.play("hurt 2").contains("Took 3 damage"));
        }
    }

    @Test
    void critExchangeReplacesTheJumpCritWhileEquipped() throws Exception {
        try (GameSession game = new GameSession(dir)) {
            // Without the perk, every jump attack is critical and no plain attack is.
            assertEquals(20, count(game.repeat(20, "attack crit"), ", critical"));
            assertEquals(0, count(game.repeat(20, "attack"), ", critical"));

            equipped(game, "crit_exchange");
            // About 12% at luck and melee 1.
            String hits = game.repeat(200, "attack");
            // Wide bounds for a random count that should sit near 12% of 200, about 24.
            assertTrue(count(hits, "Critical Hit!") > 5 && count(hits, "Critical Hit!") < 60);
            assertEquals(count(hits, "Critical Hit!"), count(hits, ", critical"));
            assertTrue(count(game.repeat(50, "attack crit"), ", critical") < 50);
        }
    }

    @Test
    void detectOresReportsTheFirstOreWithinTheRadius() throws Exception {
        try (GameSession game = equipped(new GameSession(dir), "detect_precious_ores")) {
            // Radius 0 at perception 1: no scan.
            String out = game.play("setblock minecraft:diamond_ore 1 64 0", "setblock minecraft:stone 0 64 0", "break 0 64 0");
            assertFalse(out.contains("traces"));

            game.play("/perkup set perception 100");
            out = game.play("setblock minecraft:stone 0 64 0", "break 0 64 0");
            // At perception 100, the diamond ore one block from the broken stone is found and
            // named in chat.
            assertTrue(out.contains("[chat] There are traces of diamond nearby"));
            // The broken ore itself is not reported, nor one two blocks away.
            out = game.play("break 1 64 0", "setblock minecraft:gold_ore 5 64 0", "setblock minecraft:stone 3 64 0", "break 3 64 0");
            assertFalse(out.contains("traces"));
        }
    }
}
