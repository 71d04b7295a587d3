package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.List;
import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Handles the Crop Yield mechanic.
 * Checks when a crop block is broken by the player. If fully grown, there is a chance
 * for an additional crop to drop.
 */
@EventBusSubscriber(modid = "perkup")
public class CropYieldHandler {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    static void onBlockDrops(BlockDropsEvent event) {
        if (!(event.getBreaker() instanceof ServerPlayer player)) return;

        BlockState state = event.getState();
        // Only CropBlock subclasses count; other crops such as melons or cocoa are not included.
        if (!(state.getBlock() instanceof CropBlock crop)) return;

        // Is it fully grown?
        if (!crop.isMaxAge(state)) return;

        PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());
        double chance = data.derivedEffects.cropYieldChance;
        if (chance <= 0.0) return;

        if (RANDOM.nextDouble() < chance) {
            List<ItemEntity> drops = event.getDrops();
            // With nothing to clone there is no bonus, and the roll is still spent.
            if (drops.isEmpty()) return;

            // Clone the first item entity and add it to the drops
            ItemEntity original = drops.get(0);
            ItemStack cloneStack = original.getItem().copy();
            // The count is set to one after copying, so a multi-item first stack still yields a
            // single extra item.
            cloneStack.setCount(1); // Drop exactly one additional item

            ItemEntity bonusDrop = new ItemEntity(
                    event.getLevel(),
                    original.getX(), original.getY(), original.getZ(),
                    cloneStack
            );
            // Add the bonus seed/crop to the list of drops
            drops.add(bonusDrop);
        }
    }
}
