package beltanix.perkup.perks;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Double Jump: one extra jump in the air, handed out again once the player is back on the ground.
 */
@EventBusSubscriber(modid = "perkup")
public class DoubleJumpHandler {

    /**
     * Called for a DoubleJumpRequestPacket; the client only asks, so the perk, the ground and the
     * jump already used are all checked here.
     */
    public static void applyDoubleJump(ServerPlayer player, PlayerStatsData stats) {
        // A perk missing from the map counts as locked.
        if (stats.perksMap.getOrDefault("double_jump", PerkState.LOCKED) != PerkState.EQUIPPED) {
            return;
        }
        // On the ground the normal jump applies. Once the air jump is used, nothing happens until
        // the tick handler sees the player land.
        if (player.onGround() || stats.hasDoubleJumped) {
            return;
        }

        // A fresh jump: the vertical motion becomes the player's jump strength, horizontal motion
        // is kept.
        Vec3 motion = player.getDeltaMovement();
        // The value includes any High Jump modifier, so the two perks stack.
        double jumpStrength = player.getAttribute(Attributes.JUMP_STRENGTH).getValue();
        player.setDeltaMovement(motion.x, jumpStrength, motion.z);
        // Sends the new motion to the client, as the dash does.
        player.hurtMarked = true;
        // Checked at the top of this method until landing clears it.
        stats.hasDoubleJumped = true;
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only the server copy of the flag matters, because applyDoubleJump reads it on the
        // server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Landing hands the extra jump back.
        if (player.onGround()) {
            // Cleared on every grounded tick, so the flag is always clear at the next takeoff.
            player.getData(ModAttachments.PLAYER_STATS.get()).hasDoubleJumped = false;
        }
    }
}
