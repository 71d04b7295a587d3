// Stand-in of Minecraft's DamageSource: what caused damage, with the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity entity) {

    /** The attacker, or null for damage without one. */
    public Entity getEntity() {
        return entity;
    }
}
