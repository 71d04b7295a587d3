package beltanix.perkup.client;

import beltanix.perkup.network.DoubleJumpRequestPacket;
import beltanix.perkup.perks.PerkState;
import beltanix.perkup.stats.ModAttachments;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class DoubleJumpKeyHandler {

    // Tracks the jump key state on the PREVIOUS tick so we can detect
    // the moment it transitions from released → pressed (rising edge).
    // Without this, holding Jump would fire the packet every single tick.
    private static boolean wasJumpKeyDown = false;

    // Counts how many consecutive ticks the player has been airborne.
    // Resets to 0 every tick the player touches the ground.
    // Requiring a few ticks in the air keeps the original jump from the
    // ground from also counting as the double jump.
    private static int ticksAirborne = 0;

    // How many ticks airborne before we allow double jump.
    private static final int MIN_TICKS_BEFORE_DOUBLE_JUMP = 3;

    // ClientTickEvent.Post fires at the end of each client tick.
    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        var minecraft = Minecraft.getInstance();
        if (minecraft.player == null) return;

        var player = minecraft.player;

        // ---- PERK CHECK ----
        // getOrDefault(key, LOCKED) safely returns LOCKED if the key
        // isn't in the HashMap yet, rather than throwing a NullPointerException.
        var stats = player.getData(ModAttachments.PLAYER_STATS.get());
        // The double jump needs the perk EQUIPPED. Any other state skips the
        // whole handler. wasJumpKeyDown is then not updated either.
        if (stats.perksMap.getOrDefault("double_jump", PerkState.LOCKED) != PerkState.EQUIPPED) return;

        // ---- AIRBORNE TICK TRACKER ----
        // onGround() is true when the player's feet are touching a solid block.
        if (player.onGround()) {
            ticksAirborne = 0;          // player is on the ground, reset the counter
        } else {
            ticksAirborne++;            // player is airborne, count this tick
        }

        // ---- RISING EDGE DETECTION ----
        // We only care about the Jump key being pressed NOW when it wasn't
        // pressed last tick. This ensures a single key press = a single jump,
        // not rapid-fire while the key is held.
        boolean jumpKeyDown = Minecraft.getInstance().options.keyJump.isDown();
        // This only detects the press. The server still decides whether the jump happens.
        boolean justPressed = jumpKeyDown && !wasJumpKeyDown;

        // A double jump request is sent when both are true:
        //   1. The jump key was JUST pressed            (justPressed)
        //   2. The player has been airborne for long enough to rule out "first jump"
        if (justPressed && ticksAirborne >= MIN_TICKS_BEFORE_DOUBLE_JUMP) {
            // The packet carries no data, so the server has to check the perk and airborne state
            // itself.
            PacketDistributor.sendToServer(new DoubleJumpRequestPacket());
        }

        // This is stored last, so the next tick compares against this tick's key state.
        wasJumpKeyDown = jumpKeyDown;
    }
}
