package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Increases crossbow bolt baseDamage by the owning player's {@code crossbowDamageBonus}.
 *
 * <p>Detection strategy:
 * <ol>
 *   <li>Listen to {@link EntityJoinLevelEvent} — fires when an arrow/bolt entity enters the
 *       world.</li>
 *   <li>Check {@code event.getEntity() instanceof AbstractArrow}.</li>
 *   <li>Inspect {@code arrow.getWeaponItem()} to confirm it came from a crossbow (not a bow).</li>
 *   <li>Cast the shooter to {@link ServerPlayer}; look up {@link PlayerStatsData}.</li>
 *   <li>Read {@code crossbowDamageBonus} from {@link DerivedEffects} and apply it with
 *       {@code arrow.setBaseDamage(arrow.getBaseDamage() + bonus)}.</li>
 * </ol>
 *
 * <p>We guard on {@code !level.isClientSide()} to avoid running on the client.
 *
 * <p><b>Formula:</b> {@code crossbowDamageBonus = min(level * 0.25, 2.5)} stored in
 * {@link DerivedEffects}.  The bonus is deterministic — no randomness.
 *
 * <p>The bonus is re-read every shot from the player's current {@link PlayerStatsData}.
 */
@EventBusSubscriber(modid = "perkup")
public class CrossbowDamageHandler {

    /**
     * Fired when any entity spawns in a level.  If it is a crossbow-fired arrow and the
     * shooter is a player, apply the player's {@code crossbowDamageBonus}.
     */
    @SubscribeEvent
    static void onArrowSpawn(EntityJoinLevelEvent event) {
        // Guard: only process on the logical server.
        if (event.getLevel().isClientSide()) return;

        // Handles every AbstractArrow subclass, including tipped and spectral arrows fired from a
        // crossbow.
        if (!(event.getEntity() instanceof AbstractArrow arrow)) return;

        // Only process crossbow bolts.
        ItemStack weapon = arrow.getWeaponItem();
        // Only crossbow shots; bow shots go to BowDamageHandler, so one arrow never receives both
        // bonuses.
        if (weapon == null || !weapon.is(Items.CROSSBOW)) return;

        // Shooter must be a player.
        if (!(arrow.getOwner() instanceof ServerPlayer player)) return;

        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
        double bonus = stats.derivedEffects.crossbowDamageBonus;
        // The bonus is never negative, so this only skips players whose curve level is zero.
        if (bonus <= 0.0) return;

        // Multishot creates several entities, and each one gets the full bonus.
        arrow.setBaseDamage(arrow.getBaseDamage() + bonus);
    }
}
