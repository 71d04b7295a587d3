// Stand-in of Minecraft's BuiltInRegistries: the vanilla items and blocks the mod and the stand-in game use.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>();
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>();

    static {
        Items.bootstrap();
        Blocks.bootstrap();
    }
}
