/*
 * Holds one player's progression state: stat, skill and perk level maps, food-bar progress toward
 * stat increases, saved health and a few combat timers. Food contributions go through
 * addFoodProgress, which may roll a stat increase once the shared bar fills. syncToClient then
 * rebuilds derivedEffects from the maps, has the effect and perk handlers apply them to the
 * player, and sends only the four maps to the client. The CODEC stores only the four maps and
 * savedHealth, so timers, frenzy stacks, the double-jump flag and derived effects return to their
 * defaults after a reload until the next sync rebuilds what it can.
 */
package beltanix.perkup.stats;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import beltanix.perkup.effects.AttackSpeedHandler;
import beltanix.perkup.effects.DerivedEffects;
import beltanix.perkup.effects.MaxHealthHandler;
import beltanix.perkup.effects.MeleeDamageHandler;
import beltanix.perkup.effects.MiningSpeedHandler;
import beltanix.perkup.effects.SafeFallDistanceHandler;
import beltanix.perkup.effects.SwimSpeedHandler;
import beltanix.perkup.network.StatsSyncPacket;
import beltanix.perkup.perks.HeavyHitterHandler;
import beltanix.perkup.perks.JumpHeightHandler;
import beltanix.perkup.perks.PerkState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class PlayerStatsData {
	public Map<String, Integer> statsMap = new HashMap<>();
	public Map<String, Integer> foodBarProgress = new HashMap<>();
	public Map<String, Integer> skillsMap = new HashMap<>();
	public Map<String, Integer> perksMap = new HashMap<>();
	public DerivedEffects derivedEffects = new DerivedEffects();

	//This keeps track of the Player HP.
	public float savedHealth = 20.0f;
	/**
	 * Starts far in the past so any elapsed-time comparison against it sees a huge gap from the
	 * first tick, as if no dash had happened.
	 */
	public long lastDashTime = -1000000000L;
	public int killingFrenzyStacks = 0;
	/**
	 * Likewise set far in the past so the frenzy counts as already expired for a fresh or reloaded
	 * player.
	 */
	public long killingFrenzyExpiresAtTick = -1_000_000_000L;

	/**
	 * Fresh player: seven stats and eight skills at level 1, while perks and food progress start
	 * empty.
	 */
	public PlayerStatsData() {
		this.statsMap.put("strength", 1);
		this.statsMap.put("agility", 1);
		this.statsMap.put("perception", 1);
		this.statsMap.put("constitution", 1);
		this.statsMap.put("charisma", 1);
		this.statsMap.put("intelligence", 1);
		this.statsMap.put("luck", 1);

		this.skillsMap.put("athletics", 1);    // 🏃 Movement
		this.skillsMap.put("mining", 1);       // ⛏️ Digging/Destroying
		this.skillsMap.put("melee", 1);        // ⚔️ Close range courage
		this.skillsMap.put("bartering", 1);    // 💰 Merchant economy
		this.skillsMap.put("insight", 1);      // 📖 XP gain and observation
		this.skillsMap.put("archery", 1);      // 🏹 Ranged precision
		this.skillsMap.put("farming", 1);      // 🌾 Growing things
		this.skillsMap.put("enchanting", 1);   // ♾️ Enchanted weaponry and spells
	}

	/**
	 * Used by CODEC when decoding. Each map is copied into a new HashMap so later put calls always
	 * work on maps this instance owns. Saved data lacking a stat or skill gets it at 1, while
	 * existing values and any extra keys are kept as loaded.
	 */
	public PlayerStatsData(Map<String, Integer> statsMap, Map<String, Integer> foodBarProgress, Map<String, Integer> skillsMap, Map<String, Integer> perksMap, float savedHealth) {
		this.statsMap = new HashMap<>(statsMap);
		this.foodBarProgress = new HashMap<>(foodBarProgress);
		this.skillsMap = new HashMap<>(skillsMap);
		this.perksMap = new HashMap<>(perksMap);
		this.savedHealth = savedHealth;

		// ALWAYS ensure the baseline entries exist, even if initialized empty
		this.statsMap.putIfAbsent("strength", 1);
		// putIfAbsent never overwrites a loaded level, so a saved strength of 12 stays 12.
		this.statsMap.putIfAbsent("agility", 1);
		this.statsMap.putIfAbsent("perception", 1);
		this.statsMap.putIfAbsent("constitution", 1);
		this.statsMap.putIfAbsent("charisma", 1);
		this.statsMap.putIfAbsent("intelligence", 1);
		this.statsMap.putIfAbsent("luck", 1);

		this.skillsMap.putIfAbsent("athletics", 1);    // 🏃 Movement
		this.skillsMap.putIfAbsent("mining", 1);       // ⛏️ Digging/Destroying
		this.skillsMap.putIfAbsent("melee", 1);        // ⚔️ Close range courage
		this.skillsMap.putIfAbsent("bartering", 1);    // 💰 Merchant economy
		this.skillsMap.putIfAbsent("insight", 1);      // 📖 XP gain and observation
		this.skillsMap.putIfAbsent("archery", 1);      // 🏹 Ranged precision
		this.skillsMap.putIfAbsent("farming", 1);      // 🌾 Growing things
		this.skillsMap.putIfAbsent("enchanting", 1);   // ♾️ Enchanted weaponry and spells
	}

	/**
	 * Adds each amount to that stat's bar progress, then checks the bar against a capacity
	 * computed from the current stat levels. For example, strength progress 3 plus a StatAmount of
	 * strength 2 gives 5, while an amount for a stat not in statsMap is dropped. It returns
	 * rollStatIncrease's result when the bar is full and null otherwise, so callers must handle
	 * null.
	 */
	public String addFoodProgress(List<FoodProgressRegistry.StatAmount> statAmounts) {
		for (FoodProgressRegistry.StatAmount sa : statAmounts) {

			// Ignore food contributions for stats the player does not have
			if (!this.statsMap.containsKey(sa.stat())) {
				continue;
			}

			// A stat with no progress yet starts from 0, so its first contribution simply becomes
			// its value.
			int current = this.foodBarProgress.getOrDefault(sa.stat(), 0);
			this.foodBarProgress.put(sa.stat(), current + sa.amount());
		}

		// Check fullness against the *single* shared capacity
		int capacity = FoodBarLogic.getBarCapacity(this.statsMap);

		if (FoodBarLogic.isFull(this.foodBarProgress, capacity)) {
			return FoodBarLogic.rollStatIncrease(this.statsMap, this.foodBarProgress);
		}

		return null;
	}

	/**
	 * Reads every stat and skill, defaulting to 1 if a key is missing, and feeds stat/skill pairs
	 * into derivedEffects. The handlers in syncToClient read derivedEffects, so this must run
	 * before them or they apply stale values.
	 */
	public void recalculateDerivedEffects() {
		// Mechanics — use current map values directly for all lookups
		int agilityVal = statsMap.getOrDefault("agility", 1);
		int athleticsVal = skillsMap.getOrDefault("athletics", 1);
		int luckVal = statsMap.getOrDefault("luck", 1);
		int strengthVal = statsMap.getOrDefault("strength", 1);
		int miningVal = skillsMap.getOrDefault("mining", 1);
		int perceptionVal = statsMap.getOrDefault("perception", 1);
		int meleeVal = skillsMap.getOrDefault("melee", 1);
		int charismaVal = statsMap.getOrDefault("charisma", 1);
		int barteringVal = skillsMap.getOrDefault("bartering", 1);
		int intelligenceVal = statsMap.getOrDefault("intelligence", 1);
		int insightVal = skillsMap.getOrDefault("insight", 1);
		int archeryVal = skillsMap.getOrDefault("archery", 1);
		int constitutionVal = statsMap.getOrDefault("constitution", 1);
		int farmingVal = skillsMap.getOrDefault("farming", 1);
		int enchantingVal = skillsMap.getOrDefault("enchanting", 1);

		derivedEffects.recalculateSprintingSpeed(agilityVal, athleticsVal);
		derivedEffects.recalculateMiningSpeed(strengthVal, miningVal);
		derivedEffects.recalculateAttackSpeed(agilityVal, meleeVal);
		derivedEffects.recalculateMeleeDamage(strengthVal, meleeVal);
		derivedEffects.recalculateMeleeCrit(luckVal, meleeVal);
		derivedEffects.recalculateTradeDiscounts(charismaVal, barteringVal);
		derivedEffects.recalculateXpGain(intelligenceVal, insightVal);
		derivedEffects.recalculateBowDamage(strengthVal, archeryVal);
		derivedEffects.recalculateCrossbowDamage(perceptionVal, archeryVal);
		derivedEffects.recalculatePerkCapacity(constitutionVal, insightVal);
		derivedEffects.recalculateFallProtection(agilityVal, athleticsVal);
		derivedEffects.recalculateMaxHealth(constitutionVal, farmingVal);

		// Farming and mining sub-tier skills
		derivedEffects.recalculateGrowthSpeed(intelligenceVal, farmingVal);
		derivedEffects.recalculateOreDetection(perceptionVal, miningVal);
		derivedEffects.recalculateCropYield(luckVal, farmingVal);
		derivedEffects.recalculateBreedingCooldown(charismaVal, farmingVal);

		// Perception / Insight passives
		derivedEffects.recalculateMobGlow(perceptionVal, insightVal);

		// Enchanting and cooking
		derivedEffects.recalculateEnchanting(intelligenceVal, enchantingVal);
		derivedEffects.recalculateButchery(perceptionVal, farmingVal);

		// Killing frenzy depends on constitution alone, unlike the paired lookups above.
		derivedEffects.recalculateKillingFrenzy(constitutionVal);
	}

	/**
	 * Equipping "health_exchange" grants 2 extra perk slots. For example, a base of 3 gives 5.
	 */
	public int getEffectivePerkCapacity() {
		int base = derivedEffects.perkCapacity;
		// A perk with no entry defaults to LOCKED, so only an explicit EQUIPPED entry adds the two
		// slots.
		boolean healthExchangeEquipped = perksMap.getOrDefault("health_exchange", PerkState.LOCKED) == PerkState.EQUIPPED;
		return healthExchangeEquipped ? base + 2 : base;
	}

	/**
	 * Not part of CODEC, so it resets to false whenever the data is decoded.
	 */
	public boolean hasDoubleJumped = false;
    
	/**
	 * The four maps are required fields, while savedHealth is optional and falls back to 20.0f.
	 * Decoding goes through the copying constructor, so baseline stats and skills are always
	 * restored.
	 */
	public static final Codec<PlayerStatsData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("statsMap").forGetter(data -> data.statsMap),
		    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("foodBarProgress").forGetter(data -> data.foodBarProgress),
		    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("skillsMap").forGetter(data -> data.skillsMap),
		    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("perksMap").forGetter(data -> data.perksMap),
		    Codec.FLOAT.optionalFieldOf("savedHealth", 20.0f).forGetter(data -> data.savedHealth)
		).apply(instance, (stats, foodBar, skills, perks, health) -> new PlayerStatsData(stats, foodBar, skills, perks, health)));
	/**
	 * Recalculates all derived effects, applies movement/mining/attack/defense modifications,
	 * and sends a sync packet to the client. Call this any time stats, skills, or perks change.
	 */
	public void syncToClient(ServerPlayer player) {

		// Runs first because each handler below reads the freshly computed derivedEffects, and the
		// client packet carries only the raw maps.
		recalculateDerivedEffects();

		// Apply movement effects
		JumpHeightHandler.apply(player, this);

		// Apply mining & attack effects
		MiningSpeedHandler.apply(player, this);
		AttackSpeedHandler.apply(player, this);

		// Apply combat, fall, health and swim effects
		MeleeDamageHandler.apply(player, this);
		SafeFallDistanceHandler.apply(player, this);
		MaxHealthHandler.apply(player, this);
		SwimSpeedHandler.apply(player, this);

		// Apply perk effects
		HeavyHitterHandler.apply(player, this);

		// Sync to client
		PacketDistributor.sendToPlayer(
				player,
				new StatsSyncPacket(this.statsMap, this.foodBarProgress, this.skillsMap, this.perksMap)
				);
	}
}
