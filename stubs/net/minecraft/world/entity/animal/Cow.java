// Stand-in of Minecraft's Cow: a farm animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(Level level) {
        super(level);
    }
}
