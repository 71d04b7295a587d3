package beltanix.perkup.perks;

/**
 * Per-perk state tracked in {@code PlayerStatsData.perksMap}.
 * <p>
 * 0 = LOCKED
 * 1 = UNLOCKED (unlocked but not equipped)
 * 2 = EQUIPPED (active)
 * <p>
 * Stored as a map entry "perkId" -> state int. Absent key means LOCKED.
 */
public class PerkState {
    /**
     * Also the default used when a perk id is absent from perksMap.
     */
    public static final int LOCKED = 0;
    public static final int UNLOCKED = 1;
    /**
     * Handlers act only on this exact value; UNLOCKED perks have no effect.
     */
    public static final int EQUIPPED = 2;
}
