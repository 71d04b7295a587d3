package beltanix.perkup.stats;

import java.util.Map;
import java.util.Random;

/**
 * Pure static helpers for food bar logic.
 * No Minecraft runtime dependencies beyond basic Java types.
 */
public class FoodBarLogic {

    /**
     * One shared generator for all rolls; unseeded, so results are not reproducible between runs.
     */
    private static final Random RANDOM = new Random();

    /**
     * Returns the bar capacity = highest stat value in the stats map.
     * For default stats (all zero), returns 0.
     */
    public static int getBarCapacity(Map<String, Integer> statsMap) {
        // Starting at 0 means negative stat values never lower the capacity and an empty map gives
        // 0.
        int highest = 0;
        for (int value : statsMap.values()) {
            if (value > highest) {
                highest = value;
            }
        }
        return highest;
    }

    /**
     * Returns the total amount currently in the food bar.
     */
    public static int getTotal(Map<String, Integer> foodBarProgress) {
        int total = 0;
        for (int value : foodBarProgress.values()) {
            total += value;
        }
        return total;
    }

    /**
     * Returns true if the food bar is full (total >= capacity).
     */
    public static boolean isFull(Map<String, Integer> foodBarProgress, int capacity) {
        // With capacity 0 an empty bar already counts as full.
        return getTotal(foodBarProgress) >= capacity;
    }

    /**
     * Rolls a weighted random stat increase from the food bar progress.
     * Increments the winning stat in statsMap by 1, then clears foodBarProgress.
     *
     * @param statsMap        the player's stats map (will be mutated)
     * @param foodBarProgress the food bar progress map (will be mutated — cleared on return)
     * @return the stat id that was increased, or null if foodBarProgress was empty
     */
    public static String rollStatIncrease(Map<String, Integer> statsMap, Map<String, Integer> foodBarProgress) {
        int total = getTotal(foodBarProgress);
        // Guards nextInt, which throws on a bound of zero or less.
        if (total <= 0) {
            return null;
        }

        // Cumulative weight selection
        int roll = RANDOM.nextInt(total);
        int cumulative = 0;
        String winningStat = null;
        for (Map.Entry<String, Integer> entry : foodBarProgress.entrySet()) {
            cumulative += entry.getValue();
            if (roll < cumulative) {
                winningStat = entry.getKey();
                break;
            }
        }

        if (winningStat != null) {
            // Unboxing throws if statsMap has no entry for the winning stat, so every food stat
            // must already be present in statsMap.
            int currentValue = statsMap.get(winningStat);
            statsMap.put(winningStat, currentValue + 1);
        }

        // Cleared even when no stat won, so the progress is always consumed once the total is
        // positive.
        foodBarProgress.clear();
        return winningStat;
    }
}
