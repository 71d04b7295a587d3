// Stand-in of Minecraft's CropBlock: a crop that grows through ages and drops its produce when fully grown.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    private final int maxAge;
    private final String produce;

    public CropBlock(int maxAge, String produce) {
        this.maxAge = maxAge;
        this.produce = produce;
    }

    public boolean isMaxAge(BlockState state) {
        return state.age() >= maxAge;
    }

    /** The id of the item a fully grown crop drops. */
    public String getProduce() {
        return produce;
    }
}
