/*
 * Builds the default food-to-stat entries as strings of the form
 * itemId,stat,amount[,stat,amount...], which FoodProgressRegistry.registerDefaults hands to
 * loadFromConfig for parsing. The vanilla entries are always included. Entries for the nomansland
 * and farmersdelight mods are appended only when ModList reports that mod as loaded, and a last
 * group only when both are. The list is assembled once, during class initialization, and
 * loadFromConfig registers the entries in list order.
 */
package beltanix.perkup.stats;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModList;

/**
 * Default food progress entries.
 * Used by FoodProgressRegistry.
 */
public class FoodDefaults {
    /**
     * Computed once, when the class is first initialized, so ModList is queried at that moment;
     * mods reported later do not change the list. loadFromConfig accepts any List<? extends
     * String>, so these defaults go through the same parsing path as any other entry list.
     */
    public static final List<String> ENTRIES = buildEntries();

    /**
     * Returns the vanilla entries followed by each mod group in the order tested below. Because
     * FoodProgressRegistry.register uses Map.put, an item listed twice would end up with whichever
     * entry comes later.
     */
    private static List<String> buildEntries() {
        // List.of alone is immutable and add would throw UnsupportedOperationException, so it is
        // copied into an ArrayList before the conditional blocks append to it. Each string splits
        // on commas into an odd number of parts: the porkchop line gives 7 parts, the item plus
        // three stat/amount pairs, which passes loadFromConfig's (parts.length - 1) % 2 == 0
        // check.
        List<String> entries = new ArrayList<>(List.of(
            "minecraft:beetroot,constitution,3",
            "minecraft:potato,strength,3",
            "minecraft:dried_kelp,luck,3",
            "minecraft:tropical_fish,agility,3",
            "minecraft:cookie,luck,6",
            "minecraft:glow_berries,agility,3,intelligence,3",
            "minecraft:melon_slice,agility,3,charisma,3",
            "minecraft:sweet_berries,perception,3,charisma,3",
            "minecraft:chicken,agility,6",
            "minecraft:cod,agility,3,perception,3",
            "minecraft:mutton,constitution,6",
            "minecraft:salmon,intelligence,6",
            "minecraft:carrot,perception,9",
            "minecraft:beef,strength,9",
            "minecraft:porkchop,strength,3,agility,3,constitution,3",
            "minecraft:rabbit,luck,9",
            "minecraft:apple,intelligence,6,luck,6",
            "minecraft:chorus_fruit,luck,12",
            "minecraft:baked_potato,strength,9,constitution,6",
            "minecraft:bread,charisma,15",
            "minecraft:cooked_cod,agility,9,perception,6",
            "minecraft:cooked_rabbit,agility,9,luck,6",
            "minecraft:beetroot_soup,constitution,9,intelligence,9",
            "minecraft:cooked_chicken,agility,18",
            "minecraft:cooked_mutton,constitution,18",
            "minecraft:cooked_salmon,intelligence,18",
            "minecraft:honey_bottle,strength,3,agility,3,perception,3,constitution,3,charisma,3,intelligence,3,luck,3",
            "minecraft:mushroom_stew,perception,18",
            "minecraft:cooked_porkchop,strength,8,agility,8,constitution,8",
            "minecraft:cooked_beef,strength,24",
            "minecraft:pumpkin_pie,perception,18,intelligence,18",
            "minecraft:rabbit_stew,strength,9,agility,9,perception,9,constitution,6,intelligence,9,luck,6"
        ));

        // loadFromConfig throws when BuiltInRegistries.ITEM has no such item id, so entries naming
        // another mod's items are only added when that mod is loaded; otherwise default
        // registration would fail on the first unknown id.
        if (ModList.get().isLoaded("nomansland")) {
            // Lists all seven stats at 5 each, so this one entry carries 35 points spread evenly.
            entries.add("nomansland:honeyed_apple,strength,5,agility,5,perception,5,constitution,5,charisma,5,intelligence,5,luck,5");
            entries.add("nomansland:pear,agility,6,perception,6");
            entries.add("nomansland:syruped_pear,agility,9,perception,9");
            entries.add("nomansland:pine_nuts,agility,6");
            entries.add("nomansland:walnuts,intelligence,6");
            entries.add("nomansland:trail_mix,agility,6,intelligence,6");
            entries.add("nomansland:raw_horse,charisma,6,constitution,6");
            entries.add("nomansland:horse_steak,charisma,18,constitution,9");
            entries.add("nomansland:raw_venison,perception,6,luck,3");
            entries.add("nomansland:cooked_venison,perception,12,luck,6");
            entries.add("nomansland:frog_leg,charisma,3,luck,3");
            entries.add("nomansland:cooked_frog_leg,charisma,6,luck,12");
            entries.add("nomansland:billhook_bass,strength,6,charisma,3");
            entries.add("nomansland:cooked_billhook_bass,strength,15,charisma,6");
            entries.add("nomansland:sweet_tart,perception,6,charisma,6,intelligence,6");
            entries.add("nomansland:maple_tart,strength,6,constitution,6,luck,9");
            // Stat names are matched after trimming against FoodProgressRegistry.VALID_STATS, and
            // each amount goes through Integer.parseInt. A misspelled stat or a non-numeric amount
            // in any line here makes loadFromConfig throw a RuntimeException that quotes the whole
            // string.
            entries.add("nomansland:pancake,intelligence,18,luck,18");
            entries.add("nomansland:hardtack,constitution,15");
            entries.add("nomansland:grilled_mushrooms,perception,12");
            entries.add("nomansland:mashed_potatoes_with_mushrooms,strength,15,perception,15");
            entries.add("nomansland:maple_syrup_bottle,luck,10,intelligence,5");
        }

        // Checked independently of the block above, so these lines are added whether or not
        // nomansland is present.
        if (ModList.get().isLoaded("farmersdelight")) {
            entries.add("farmersdelight:cabbage,charisma,6");
            entries.add("farmersdelight:tomato,agility,3");
            entries.add("farmersdelight:onion,intelligence,6");
            entries.add("farmersdelight:fried_egg,intelligence,12");
            entries.add("farmersdelight:tomato_sauce,agility,12");
            entries.add("farmersdelight:pumpkin_slice,perception,9");
            entries.add("farmersdelight:cabbage_leaf,charisma,3");
            entries.add("farmersdelight:minced_beef,strength,6");
            entries.add("farmersdelight:beef_patty,strength,12");
            entries.add("farmersdelight:chicken_cuts,agility,3");
            entries.add("farmersdelight:cooked_chicken_cuts,agility,9");
            // Three small pairs in one line still form a single registration, holding three
            // StatAmount records in the order written.
            entries.add("farmersdelight:bacon,strength,2,agility,2,constitution,2");
            entries.add("farmersdelight:cooked_bacon,strength,4,agility,4,constitution,4");
            entries.add("farmersdelight:cod_slice,agility,2,perception,2");
            entries.add("farmersdelight:cooked_cod_slice,agility,5,perception,5");
            entries.add("farmersdelight:salmon_slice,intelligence,3");
            entries.add("farmersdelight:cooked_salmon_slice,intelligence,9");
            entries.add("farmersdelight:mutton_chops,constitution,9");
            entries.add("farmersdelight:cooked_mutton_chops,constitution,9");
            entries.add("farmersdelight:ham,strength,4,agility,4,constitution,4,luck,4");
            entries.add("farmersdelight:smoked_ham,strength,8,agility,8,constitution,8,luck,8");
            entries.add("farmersdelight:apple_pie_slice,luck,15");
            entries.add("farmersdelight:chocolate_pie_slice,charisma,15");
            entries.add("farmersdelight:cake_slice,constitution,15");
            entries.add("farmersdelight:sweet_berry_cheesecake_slice,perception,15");
            entries.add("farmersdelight:pumpkin_pie_slice,intelligence,15");
            entries.add("farmersdelight:sweet_berry_cookie,perception,3,charisma,3");
            // The smallest amounts among the defaults: 1 for each of the seven stats, 7 in total.
            entries.add("farmersdelight:honey_cookie,strength,1,agility,1,perception,1,constitution,1,charisma,1,intelligence,1,luck,1");
            entries.add("farmersdelight:melon_popsicle,agility,5,charisma,5");
            entries.add("farmersdelight:glow_berry_custard,agility,10,intelligence,10");
            // One stat/amount pair splits into 3 parts, the minimum loadFromConfig accepts; an
            // item id with no pair, or with a dangling stat and no amount, is rejected.
            entries.add("farmersdelight:fruit_salad,luck,25");
            entries.add("farmersdelight:mixed_salad,agility,6,constitution,6,charisma,6");
            entries.add("farmersdelight:nether_salad,strength,15");
            entries.add("farmersdelight:barbecue_stick,perception,25");
            entries.add("farmersdelight:egg_sandwich,intelligence,25");
            entries.add("farmersdelight:chicken_sandwich,agility,30");
            entries.add("farmersdelight:hamburger,charisma,35");
            entries.add("farmersdelight:bacon_sandwich,strength,30");
            entries.add("farmersdelight:mutton_wrap,constitution,30");
            entries.add("farmersdelight:stuffed_potato,strength,18,constitution,12");
            entries.add("farmersdelight:cooked_rice,constitution,10,intelligence,10");
            entries.add("farmersdelight:cabbage_rolls,constitution,10,intelligence,10");
            entries.add("farmersdelight:dumplings,luck,18");
            entries.add("farmersdelight:salmon_roll,agility,5,constitution,5,intelligence,10");
            entries.add("farmersdelight:cod_roll,agility,10,perception,10");
            entries.add("farmersdelight:kelp_roll,charisma,15,luck,15");
            entries.add("farmersdelight:kelp_roll_slice,charisma,9,luck,9");
            entries.add("farmersdelight:bone_broth,strength,12,constitution,12");
            entries.add("farmersdelight:beef_stew,strength,18,perception,18");
            entries.add("farmersdelight:chicken_soup,agility,18,perception,18");
            entries.add("farmersdelight:vegetable_soup,constitution,18,charisma,18");
            entries.add("farmersdelight:fish_stew,perception,18,intelligence,18");
            entries.add("farmersdelight:fried_rice,constitution,18,intelligence,18");
            entries.add("farmersdelight:pumpkin_soup,perception,21,charisma,21");
            entries.add("farmersdelight:baked_cod_stew,agility,21,perception,21");
            entries.add("farmersdelight:pasta_with_mutton_chop,agility,21,constitution,21");
            entries.add("farmersdelight:onion_soup,intelligence,18,charisma,18");
            entries.add("farmersdelight:bacon_and_eggs,strength,12,agility,12,constitution,12,intelligence,12");
            entries.add("farmersdelight:ratatouille,agility,10,constitution,10,luck,10");
            entries.add("farmersdelight:mushroom_rice,perception,18,luck,18");
            entries.add("farmersdelight:noodle_soup,intelligence,21,luck,21");
            entries.add("farmersdelight:pasta_with_meatballs,strength,21,charisma,21");
            // Single-stat entries at 50 are the largest per-stat amounts among the defaults.
            entries.add("farmersdelight:grilled_salmon,intelligence,50");
            entries.add("farmersdelight:squid_ink_pasta,perception,50");
            entries.add("farmersdelight:steak_and_potatoes,strength,50");
            entries.add("farmersdelight:vegetable_noodles,charisma,50");
            entries.add("farmersdelight:roasted_mutton_chops,constitution,50");
            entries.add("farmersdelight:roast_chicken,agility,42");
            entries.add("farmersdelight:stuffed_pumpkin,strength,21,perception,21");
            entries.add("farmersdelight:honey_glazed_ham,strength,12,agility,12,constitution,12,luck,12");
            entries.add("farmersdelight:shepherds_pie,constitution,21,intelligence,21");
            entries.add("farmersdelight:gleaming_salad,strength,21,luck,21");
        }

        // Added only when both mods are loaded. If just one of them is present, these lines are
        // skipped entirely, so their item ids never reach the registry check in loadFromConfig.
        if (ModList.get().isLoaded("nomansland") && ModList.get().isLoaded("farmersdelight")) {
            entries.add("nomansland:fruit_cake_slice,strength,2,agility,2,perception,2,constitution,2,charisma,2,intelligence,2,luck,2");
            entries.add("nomansland:pear_cobbler_slice,agility,15");
            entries.add("nomansland:pesto_bottle,agility,6,perception,12");
            entries.add("nomansland:seared_venison,agility,20,perception,20,luck,20");
            entries.add("nomansland:stallion_strip,charisma,20,agility,20");
            entries.add("nomansland:pasta_with_pesto,agility,20,perception,20,charisma,20");
            // Pairs need not follow the strength-to-luck order used in most lines; loadFromConfig
            // keeps them as written, here intelligence before constitution.
            entries.add("nomansland:salmon_and_pesto_gnocchi,intelligence,36,constitution,36");
        }

        // The returned ArrayList becomes ENTRIES directly, with no copy.
        return entries;
    }
}
