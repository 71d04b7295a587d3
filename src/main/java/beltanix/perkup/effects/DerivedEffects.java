/*
 * Turns a player's integer stat and skill values into the numbers the effect handlers read, such
 * as attackSpeedMultiplier, bowDamageBonus and breedingCooldownDiscount. Each recalculate method
 * passes a stat–skill pair through curveLevel, stores that level, and maps it linearly onto capped
 * values; recalculateKillingFrenzy uses constitution alone. Each method writes only its own
 * fields, which keep their defaults until it runs.
 */
package beltanix.perkup.effects;

public class DerivedEffects {

    public double sprintMultiplier = 1.0;
    public double jumpMultiplier = 1.0;
    public double sprintingSpeedLevel = 0.0;
    public double dashCooldownSeconds = 3.0;
    public double waterMovementEfficiency = 0.0;

    /**
     * Level 2 gives sprint 1.1, jump 1.2, dash cooldown 2.0 s and water efficiency 0.1; jump and
     * dash hit their limits at level 5, sprint at 8, water at 10.
     */
    public void recalculateSprintingSpeed(int agility, int athletics) {
        double level = curveLevel(agility, athletics);
        this.sprintingSpeedLevel = level;
        this.sprintMultiplier = Math.min(1.0 + (level * 0.05), 1.4);
        this.jumpMultiplier = Math.min(1.0 + (level * 0.10), 1.5);
        this.dashCooldownSeconds = Math.max(3.0 - (level * 0.5), 0.5);
        this.waterMovementEfficiency = Math.min(level * 0.05, 0.5);
    }

    public double miningSpeedLevel = 0.0;
    public double miningSpeedMultiplier = 1.0;

    public void recalculateMiningSpeed(int strength, int mining) {
        double level = curveLevel(strength, mining);
        this.miningSpeedLevel = level;
        // Rises 0.0625 per level, so level 2 gives 1.125, up to 1.5 from level 8.
        this.miningSpeedMultiplier = Math.min(1.0 + (level * 0.0625), 1.5);
    }

    public double meleeDamageLevel = 0.0;
    public double meleeDamageBonus = 1.0;

    public void recalculateMeleeDamage(int strength, int melee) {
        double level = curveLevel(strength, melee);
        this.meleeDamageLevel = level;
        // Adds 0.5 per level, so level 0 gives 0.0, up to 5.0 from level 10.
        this.meleeDamageBonus = Math.min(level * 0.5, 5.0);
    }

    public double attackSpeedLevel = 0.0;
    public double attackSpeedMultiplier = 1.0;

    public void recalculateAttackSpeed(int agility, int melee) {
        double level = curveLevel(agility, melee);
        this.attackSpeedLevel = level;
        // AttackSpeedHandler turns 1.125 into a modifier of 0.125 and adds none at 1.0, the
        // level-0 value.
        this.attackSpeedMultiplier = Math.min(1.0 + (level * 0.0625), 1.5);
    }

    public double meleeCritLevel = 0.0;
    public double meleeCritChance = 0.0;

    public void recalculateMeleeCrit(int luck, int melee) {
        double level = curveLevel(luck, melee);
        this.meleeCritLevel = level;
        // Starts at 0.10 even at level 0 and reaches the 0.5 cap at level 8.
        this.meleeCritChance = Math.min(0.10 + (level * 0.05), 0.5);
    }

    public double tradeLevel = 0.0;
    public double tradeDiscount = 1.0;

    public void recalculateTradeDiscounts(int charisma, int bartering) {
        double level = curveLevel(charisma, bartering);
        this.tradeLevel = level;
        // Stays 0 below level 1, then starts at 0.05 (stat 10, skill 10), capped at 0.5 from level
        // 10.
        this.tradeDiscount = level < 1.0 ? 0.0 : Math.min(level * 0.05, 0.5);
    }

    public double bowDamageLevel = 0.0;
    public double bowDamageBonus = 0.0;

    public void recalculateBowDamage(int strength, int archery) {
        double level = curveLevel(strength, archery);
        this.bowDamageLevel = level;
        // BowDamageHandler adds this to a bow arrow's base damage; level 2 adds 0.5.
        this.bowDamageBonus = Math.min(level * 0.25, 2.5);
    }

    public double crossbowDamageLevel = 0.0;
    public double crossbowDamageBonus = 0.0;
    public double cripplingStrikeDuration = 2.0;
    public int cripplingStrikeAmplifier = 0;

    public void recalculateCrossbowDamage(int perception, int archery) {
        double level = curveLevel(perception, archery);
        this.crossbowDamageLevel = level;
        this.crossbowDamageBonus = Math.min(level * 0.25, 2.5);
        // Stays 2.0 s up to level 1, then grows 0.25 s per level, so level 3 gives 2.5 s, capped
        // at 4.0 s.
        this.cripplingStrikeDuration = Math.min(2.0 + Math.max(level - 1.0, 0.0) * 0.25, 4.0);
        // Level 3 gives floor(1.0) = 1; level 5 or more gives the cap of 2.
        this.cripplingStrikeAmplifier = (int) Math.min(Math.floor(Math.max(level - 1.0, 0.0) * 0.5), 2.0);
    }

    public double perkCapacityLevel = 0.0;
    public int perkCapacity = 1;

    public void recalculatePerkCapacity(int constitution, int insight) {
        double level = curveLevel(constitution, insight);
        this.perkCapacityLevel = level;
        // Level 1.9 gives 2; the result is never below 1.
        this.perkCapacity = Math.max(1, (int) Math.floor(level) + 1);
    }

    public double xpGainLevel = 0.0;
    public double xpGainBonus = 0.0;

    public void recalculateXpGain(int intelligence, int insight) {
        double level = curveLevel(intelligence, insight);
        this.xpGainLevel = level;
        this.xpGainBonus = Math.min(level * 0.5, 5.0);
    }

    public double fallProtectionLevel = 0.0;
    public double extraSafeFallDistance = 0.0;

    public void recalculateFallProtection(int agility, int athletics) {
        double level = curveLevel(agility, athletics);
        this.fallProtectionLevel = level;
        this.extraSafeFallDistance = Math.min(level, 5.0);
    }

    public double maxHealthLevel = 0.0;
    public double extraHealth = 0.0;

    public void recalculateMaxHealth(int constitution, int farming) {
        double level = curveLevel(constitution, farming);
        this.maxHealthLevel = level;
        // Floored to whole points: level 1.6 gives 3.2, stored as 3.0.
        this.extraHealth = Math.floor(Math.min(level * 2.0, 20.0));
    }

    public double growthSpeedLevel = 0.0;
    public double growthSpeedChance = 0.0;

    public void recalculateGrowthSpeed(int intelligence, int farming) {
        double level = curveLevel(intelligence, farming);
        this.growthSpeedLevel = level;
        this.growthSpeedChance = Math.min(level * 0.1, 1.0);
    }

    public double oreDetectionLevel = 0.0;
    public int oreDetectionRadius = 0;

    public void recalculateOreDetection(int perception, int mining) {
        double level = curveLevel(perception, mining);
        this.oreDetectionLevel = level;
        // Truncates the level, so anything below level 1 gives radius 0.
        this.oreDetectionRadius = (int) Math.floor(level);
    }

    public double cropYieldLevel = 0.0;
    public double cropYieldChance = 0.0;

    public void recalculateCropYield(int luck, int farming) {
        double level = curveLevel(luck, farming);
        this.cropYieldLevel = level;
        this.cropYieldChance = Math.min(level * 0.05, 0.5);
    }

    public double breedingCooldownLevel = 0.0;
    public double breedingCooldownDiscount = 0.0;

    public void recalculateBreedingCooldown(int charisma, int farming) {
        double level = curveLevel(charisma, farming);
        this.breedingCooldownLevel = level;
        // The 0.5 cap keeps BreedingCooldownHandler's discount / (1 − discount) at most 1.0 and
        // its divisor above zero; level 2 gives 0.2.
        this.breedingCooldownDiscount = Math.min(level * 0.1, 0.5);
    }

    public double mobGlowLevel = 0.0;
    public int mobGlowRadius = 0;

    public void recalculateMobGlow(int perception, int insight) {
        double level = curveLevel(perception, insight);
        this.mobGlowLevel = level;
        // The cast binds before the multiplication, so level 2.7 gives 2 × 4 = 8.
        this.mobGlowRadius = (int) Math.floor(level) * 4;
    }

    public double enchantingLevel = 0.0;
    public double enchantingDiscount = 0.0;

    public void recalculateEnchanting(int intelligence, int enchanting) {
        double level = curveLevel(intelligence, enchanting);
        this.enchantingLevel = level;
        this.enchantingDiscount = level < 1.0 ? 0.0 : Math.min(level * 0.05, 0.5);
    }

    public double butcheryLevel = 0.0;
    public double butcheryChance = 0.0;

    public void recalculateButchery(int perception, int farming) {
        double level = curveLevel(perception, farming);
        this.butcheryLevel = level;
        // ButcheryHandler compares its roll against this; level 4 gives 0.2.
        this.butcheryChance = Math.min(level * 0.05, 0.5);
    }

    public double killingFrenzyLevel = 0.0;
    public double killingFrenzyDurationSeconds = 0.0;

    public void recalculateKillingFrenzy(int constitution) {
        // Killing Frenzy formula: floor(sqrt(constitution / 10)). Solo stat only.
        double level = Math.floor(Math.sqrt(constitution / 10.0));
        // Constitution 40 gives sqrt(4) = 2 and 7.5 s; below 10 the level is 0 and the duration
        // 2.5 s.
        this.killingFrenzyLevel = level;
        this.killingFrenzyDurationSeconds = 2.5 * (level + 1.0);
    }

    // level = sqrt(sqrt(stat * skill) / 10)
    private static double curveLevel(int statValue, int skillValue) {
        // Casting before multiplying keeps large products from overflowing int; stat 40 and skill
        // 40 give 40, then 4.0, then level 2.0, and a negative product makes Math.sqrt return NaN.
        double geometricMean = Math.sqrt((double) statValue * skillValue);
        double scaled = geometricMean / 10.0;
        return Math.sqrt(scaled);
    }
}
