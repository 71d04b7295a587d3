// Stand-in of Minecraft's Blocks: the vanilla blocks the mod names and a few more for the stand-in game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block());
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new Block());
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block());
    public static final Block GOLD_ORE = register("gold_ore", new Block());
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new Block());
    public static final Block WHEAT = register("wheat", new CropBlock(7, "wheat"));
    public static final Block CARROTS = register("carrots", new CropBlock(7, "carrot"));
    public static final Block BEETROOTS = register("beetroots", new CropBlock(3, "beetroot"));

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.parse(path), block);
    }

    /** Touching this class fills the block registry. */
    public static void bootstrap() {
    }
}
