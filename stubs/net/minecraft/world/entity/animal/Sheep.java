// Stand-in of Minecraft's Sheep: a farm animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(Level level) {
        super(level);
    }
}
