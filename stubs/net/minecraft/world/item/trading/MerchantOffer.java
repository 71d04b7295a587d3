// Stand-in of Minecraft's MerchantOffer: a villager's trade, whose first cost moves with its special price.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private int specialPriceDiff;

    public MerchantOffer(ItemStack baseCostA) {
        this.baseCostA = baseCostA;
    }

    /** The cost with the special price applied, never below one item. */
    public ItemStack getCostA() {
        ItemStack cost = baseCostA.copy();
        // Demand and the stack-size cap are ignored here, unlike Minecraft's cost.
        cost.setCount(Math.max(1, baseCostA.getCount() + specialPriceDiff));
        return cost;
    }

    public ItemStack getBaseCostA() {
        return baseCostA;
    }

    public void setSpecialPriceDiff(int specialPriceDiff) {
        this.specialPriceDiff = specialPriceDiff;
    }
}
