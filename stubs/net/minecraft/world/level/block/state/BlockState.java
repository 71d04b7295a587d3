// Stand-in of Minecraft's BlockState: a block with its age (the one property the mod reads).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block, int age) {

    public Block getBlock() {
        return block;
    }
}
