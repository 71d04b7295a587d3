package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Once per second, shortens the breeding cooldown of nearby animals that the player bred,
 * according to the player's {@code breedingCooldownDiscount}.
 */
@EventBusSubscriber(modid = "perkup")
public class BreedingCooldownHandler {

    private static final double RADIUS = 8.0;

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        Player entity = event.getEntity();
        if (entity.level().isClientSide()) return;
        if (!(entity instanceof ServerPlayer player)) return;

        // Runs only on every 20th game tick, so the work happens once per second rather than every
        // tick.
        if (player.level().getGameTime() % 20 != 0) return;

        PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());
        double discount = data.derivedEffects.breedingCooldownDiscount;
        if (discount <= 0.0) return;

        AABB box = player.getBoundingBox().inflate(RADIUS);
        List<Animal> animals = player.level().getEntitiesOfClass(Animal.class, box);

        // Extra aging per tick so that the cooldown shrinks by the discount fraction:
        // age modifier = discount / (1 - discount).
        double extraPerTick = discount / (1.0 - discount);
        // Applied once per real second, so scale by 20 ticks.
        int extraOverOneSecond = (int) Math.round(extraPerTick * 20);

        for (Animal animal : animals) {
            // A positive age is the post-breeding cooldown; babies have a negative age and are
            // skipped.
            if (animal.getAge() > 0) {
                // Only animals this player put into love mode are sped up.
                if (animal.getLoveCause() != null && animal.getLoveCause().equals(player)) {
                    // Clamped at 0 so the cooldown ends without the age becoming negative, which
                    // would make the adult a baby again.
                    int newAge = Math.max(0, animal.getAge() - extraOverOneSecond);
                    animal.setAge(newAge);
                }
            }
        }
    }
}
