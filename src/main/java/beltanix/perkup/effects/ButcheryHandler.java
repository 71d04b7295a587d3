/*
 * When a cow, pig, chicken, sheep or rabbit is killed by a player, rolls that player's
 * butcheryChance and, on success, adds one extra raw-meat item to the death drops. The drops are
 * scanned in order against a fixed list of five raw meats, and the first matching drop decides
 * which meat is duplicated.
 */
package beltanix.perkup.effects;

import beltanix.perkup.stats.ModAttachments;
import beltanix.perkup.stats.PlayerStatsData;

import java.util.List;
import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Butchery effect: when a player kills a farm animal, there is a chance
 * ({@code butcheryChance}) for one extra piece of raw meat to drop.
 */
@EventBusSubscriber(modid = "perkup")
public class ButcheryHandler {

    private static final Random RANDOM = new Random();

    // Standard raw meats
    private static final List<ItemStack> MEAT_ITEMS = List.of(
            new ItemStack(Items.BEEF),
            new ItemStack(Items.PORKCHOP),
            new ItemStack(Items.CHICKEN),
            new ItemStack(Items.MUTTON),
            new ItemStack(Items.RABBIT)
    );

    @SubscribeEvent
    static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // Uses instanceof, so subclasses of these five animal types also pass.
        if (!(entity instanceof Cow) && !(entity instanceof Pig) && !(entity instanceof Chicken) && !(entity instanceof Sheep) && !(entity instanceof Rabbit)) {
            return;
        }

        // Kills by anything other than a server player, including environmental deaths, get no
        // roll.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        PlayerStatsData data = player.getData(ModAttachments.PLAYER_STATS.get());

        double chance = data.derivedEffects.butcheryChance;
        if (chance <= 0.0) return;

        // nextDouble returns a value in [0, 1), so a chance of 0.25 succeeds on roughly one kill
        // in four.
        if (RANDOM.nextDouble() < chance) {
            for (ItemEntity drop : event.getDrops()) {
                for (ItemStack meat : MEAT_ITEMS) {
                    // Add one extra piece of the first matching meat drop, then stop.
                    if (drop.getItem().is(meat.getItem())) {
                        // copy() gives the new entity its own one-item stack, so the template in
                        // MEAT_ITEMS is never put into the world; it spawns at the animal's
                        // position.
                        ItemEntity largeDrop = new ItemEntity(
                                entity.level(),
                                entity.getX(), entity.getY(), entity.getZ(),
                                meat.copy()
                        );
                        event.getDrops().add(largeDrop);
                        // Returning right after the add stops iterating the drop list it just
                        // changed and limits the bonus to one item; drops that match no raw meat,
                        // such as cooked meat, add nothing.
                        return;
                    }
                }
            }
        }
    }
}
