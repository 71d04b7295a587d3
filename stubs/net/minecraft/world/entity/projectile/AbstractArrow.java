// Stand-in of Minecraft's AbstractArrow: a fired arrow with its owner, weapon and base damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's abstract class, this one can be built directly and takes no shooter position.
 */
public class AbstractArrow extends Entity {
    private final Entity owner;
    private final ItemStack weapon;
    private double baseDamage = 2.0;

    public AbstractArrow(Level level, Entity owner, ItemStack weapon) {
        super(level);
        this.owner = owner;
        this.weapon = weapon;
    }

    public Entity getOwner() {
        return owner;
    }

    public ItemStack getWeaponItem() {
        return weapon;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }
}
