// Stand-in of Minecraft's Animal: an ageable animal, with the player who bred it.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Animal extends LivingEntity {
    /** Negative while a baby, positive while the post-breeding cooldown runs. */
    private int age;
    private ServerPlayer loveCause;

    public Animal(Level level) {
        super(level);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public ServerPlayer getLoveCause() {
        return loveCause;
    }

    public void setLoveCause(ServerPlayer loveCause) {
        this.loveCause = loveCause;
    }
}
