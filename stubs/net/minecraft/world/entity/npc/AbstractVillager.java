// Stand-in of Minecraft's AbstractVillager: a trader with its offers.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class AbstractVillager extends LivingEntity {
    /**
     * Starts empty, unlike the game, which generates trades on first use.
     */
    private final MerchantOffers offers = new MerchantOffers();

    public AbstractVillager(Level level) {
        super(level);
    }

    public MerchantOffers getOffers() {
        return offers;
    }
}
