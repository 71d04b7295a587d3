package beltanix.perkup.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Item -> FoodProgressEntry registry. Maps Minecraft items to stat amounts for the food bar.
 * Can be populated from FoodDefaults.ENTRIES via loadFromConfig.
 */
public class FoodProgressRegistry {

    /**
     * One stat and the progress it adds; amount is not range-checked and may be zero or negative.
     */
    public record StatAmount(String stat, int amount) {}

    public record FoodProgressEntry(List<StatAmount> statAmounts) {}

    /**
     * Static and shared; loading the same item again replaces its earlier entry.
     */
    private static final Map<Item, FoodProgressEntry> ENTRIES = new HashMap<>();

    private static final Set<String> VALID_STATS = Set.of(
            "strength", "agility", "constitution", "charisma", "intelligence", "luck", "perception"
    );

    /**
     * Registers a food progress entry for the given item.
     *
     * @param item        the item that provides food progress
     * @param statAmounts stat-amount pairs
     */
    public static void register(Item item, List<StatAmount> statAmounts) {
        // Replaces any earlier entry for the same item.
        ENTRIES.put(item, new FoodProgressEntry(statAmounts));
    }

    /**
     * Returns the food progress entry for the given item, or null if not registered.
     */
    public static FoodProgressEntry getEntry(Item item) {
        return ENTRIES.get(item);
    }

    /**
     * Populates the registry from FoodDefaults.ENTRIES.
     */
    public static void registerDefaults() {
        loadFromConfig(FoodDefaults.ENTRIES);
    }

    /**
     * Populates the registry from a list of config entries.
     *
     * @param configEntries list of config strings in format "namespace:item,stat1,amount1,stat2,amount2,..."
     */
    public static void loadFromConfig(List<? extends String> configEntries) {
        for (String entry : configEntries) {
            String[] parts = entry.split(",");
            // Rejects entries without at least one complete stat/amount pair after the item id,
            // e.g. "a:b,luck" (2 parts) or "a:b,luck,3,agility" (4 parts).
            if (parts.length < 3 || (parts.length - 1) % 2 != 0) {
                // Any bad entry aborts the whole load with a message naming the entry, rather than
                // skipping it.
                throw new RuntimeException("PerkUp: Invalid food progress entry in config (foodProgressEntries): \"" + entry
                        + "\" - expected format \"itemId,statId,amount[,statId,amount...]\". Check perkup-common.toml.");
            }

            String itemIdString = parts[0].trim();
            ResourceLocation itemId;
            try {
                // Parsing and the existence check below are separate so a malformed id and an
                // unknown item give distinct messages.
                itemId = ResourceLocation.parse(itemIdString);
            } catch (Exception e) {
                throw new RuntimeException("PerkUp: Invalid food progress entry in config (foodProgressEntries): \"" + entry
                        + "\" - malformed item id \"" + itemIdString + "\". Check perkup-common.toml.", e);
            }

            // Checked first so an unknown id is reported instead of resolving to a default item.
            if (!BuiltInRegistries.ITEM.containsKey(itemId)) {
                throw new RuntimeException("PerkUp: Invalid food progress entry in config (foodProgressEntries): \"" + entry
                        + "\" - unknown item \"" + itemIdString + "\". Check perkup-common.toml.");
            }
            Item item = BuiltInRegistries.ITEM.get(itemId);

            List<StatAmount> statAmounts = new ArrayList<>();
            for (int i = 1; i < parts.length; i += 2) {
                String stat = parts[i].trim();
                // Stat names are matched after trimming and are case-sensitive.
                if (!VALID_STATS.contains(stat)) {
                    throw new RuntimeException("PerkUp: Invalid food progress entry in config (foodProgressEntries): \"" + entry
                            + "\" - unknown stat \"" + stat + "\". Valid stats: " + VALID_STATS + ". Check perkup-common.toml.");
                }
                int amount;
                try {
                    amount = Integer.parseInt(parts[i + 1].trim());
                } catch (NumberFormatException e) {
                    throw new RuntimeException("PerkUp: Invalid food progress entry in config (foodProgressEntries): \"" + entry
                            + "\" - \"" + parts[i + 1].trim() + "\" is not a valid number. Check perkup-common.toml.", e);
                }
                statAmounts.add(new StatAmount(stat, amount));
            }

            // Registration happens only after every pair in the entry has parsed, so a failing
            // entry registers nothing; entries before it stay registered.
            register(item, statAmounts);
        }
    }
}
