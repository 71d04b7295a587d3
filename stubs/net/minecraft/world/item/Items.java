// Stand-in of Minecraft's Items: the vanilla items the mod names, its default foods and a few more for the stand-in game.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * A plain Item here, where the game uses BowItem.
     */
    public static final Item BOW = register("bow");
    public static final Item CROSSBOW = register("crossbow");
    public static final Item BEEF = register("beef");
    public static final Item PORKCHOP = register("porkchop");
    public static final Item CHICKEN = register("chicken");
    public static final Item MUTTON = register("mutton");
    public static final Item RABBIT = register("rabbit");

    static {
        // Unlike the game's Items, these ids get registry entries but no fields, so they can only
        // be reached by id.
        for (String id : new String[] {"beetroot", "potato", "dried_kelp", "tropical_fish", "cookie", "glow_berries",
                "melon_slice", "sweet_berries", "cod", "salmon", "carrot", "apple", "chorus_fruit", "baked_potato",
                "bread", "cooked_cod", "cooked_rabbit", "beetroot_soup", "cooked_chicken", "cooked_mutton",
                "cooked_salmon", "honey_bottle", "mushroom_stew", "cooked_porkchop", "cooked_beef", "pumpkin_pie",
                "rabbit_stew", "golden_carrot", "rotten_flesh", "wheat", "wheat_seeds", "beetroot_seeds", "emerald",
                "arrow", "stone", "diamond_ore", "gold_ore", "ancient_debris", "deepslate_diamond_ore",
                "deepslate_gold_ore"}) {
            register(id);
        }
    }

    private static Item register(String path) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(path), new Item());
    }

    /** Touching this class fills the item registry. */
    public static void bootstrap() {
    }
}
