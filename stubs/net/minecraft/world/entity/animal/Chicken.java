// Stand-in of Minecraft's Chicken: a farm animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public Chicken(Level level) {
        super(level);
    }
}
