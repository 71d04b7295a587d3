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
 * Increases arrow baseDamage fired from a bow by the owning player's {@code bowDamageBonus}.
 *
 * <p>Uses {@link EntityJoinLevelEvent} to intercept arrow entities directly and adjusts them
 * through {@link net.minecraft.world.entity.projectile.AbstractArrow#setBaseDamage(double)}.
 *
 * <p>If bonus damage is zero, the handler skips the write.
 */
@EventBusSubscriber(modid = "perkup")
public class BowDamageHandler {

    /**
     * Fired when any entity spawns in a level.  If it is an arrow fired by a bow, and the
     * shooter is a player, apply the player's {@code bowDamageBonus}.
     */
    @SubscribeEvent
    static void onArrowSpawn(EntityJoinLevelEvent event) {
        // Arrows also join the client level; the damage is only changed on the server.
        if (event.getLevel().isClientSide()) return;

        if (!(event.getEntity() instanceof AbstractArrow arrow)) return;

        // Only process arrows fired by bows (not crossbow bolts).
        ItemStack weapon = arrow.getWeaponItem();
        // Only arrows whose weapon is a plain bow; crossbow shots are handled by
        // CrossbowDamageHandler, so the two bonuses never stack.
        if (weapon == null || !weapon.is(Items.BOW)) return;

        if (!(arrow.getOwner() instanceof ServerPlayer player)) return;

        PlayerStatsData stats = player.getData(ModAttachments.PLAYER_STATS.get());
        double bonus = stats.derivedEffects.bowDamageBonus;
        // bowDamageBonus is at most 2.5 and never negative, so this skips players with no level.
        if (bonus <= 0.0) return;

        // Flat addition to base damage; the arrow's speed and crit handling still scale the
        // result.
        arrow.setBaseDamage(arrow.getBaseDamage() + bonus);
    }
}
