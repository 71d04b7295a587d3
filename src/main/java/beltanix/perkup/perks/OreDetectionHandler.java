/*
 * Sends a player a chat hint when they break a block near certain precious ores, but only if the
 * ore detection perk is equipped and its derived radius is positive. The handler scans a cube
 * around the broken block and looks up each block in a fixed ore-to-label table. It stops at the
 * first match, so each break gives at most one message.
 */
package beltanix.perkup.perks;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "perkup")
public class OreDetectionHandler {

    /**
     * Maps each detectable block to the label shown in chat. Deepslate variants share a label with
     * their normal ores, so both kinds produce the same message.
     */
    private static final Map<Block, String> DETECTABLE_ORES = Map.of(
            Blocks.DIAMOND_ORE, "diamond",
            Blocks.DEEPSLATE_DIAMOND_ORE, "diamond",
            Blocks.ANCIENT_DEBRIS, "ancient debris",
            Blocks.GOLD_ORE, "gold",
            Blocks.DEEPSLATE_GOLD_ORE, "gold"
    );

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Breaks with no player attached are ignored.
        if (player == null) return;

        Level level = (Level) event.getLevel();
        if (level.isClientSide()) return;

        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
        int state = stats.perksMap.getOrDefault("detect_precious_ores", PerkState.LOCKED);
        if (state != PerkState.EQUIPPED) return;

        int radius = stats.derivedEffects.oreDetectionRadius;
        // A radius of zero or less turns the scan off, even when the perk is equipped.
        if (radius <= 0) return;

        BlockPos center = event.getPos();

        // Scan all blocks in the radius cube (including through solid blocks).
        for (int x = -radius; x <= radius; x++) {
            // The cube has sides of 2r+1. A radius of 2 checks 125 positions, minus the centre.
            // Blocks are checked in x, then y, then z order, so the first match in that order
            // decides the label, not the nearest ore.
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.offset(x, y, z);
                    // The broken block is skipped, so mining an ore does not report that same ore.
                    if (pos.equals(center)) continue;
                    Block block = level.getBlockState(pos).getBlock();
                    String label = DETECTABLE_ORES.get(block);
                    if (label != null) {
                        player.sendSystemMessage(
                            Component.literal("There are traces of " + label + " nearby")
                        );
                        return; // Only show one message per break
                    }
                }
            }
        }
    }
}
