// Stand-in of Minecraft's Pig: a farm animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(Level level) {
        super(level);
    }
}
