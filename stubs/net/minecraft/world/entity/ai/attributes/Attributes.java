// Stand-in of Minecraft's Attributes: the player attributes the mod changes, with the game's base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("minecraft:generic.max_health", 20.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("minecraft:generic.attack_damage", 1.0);
    public static final Attribute ATTACK_SPEED = new Attribute("minecraft:generic.attack_speed", 4.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("minecraft:generic.movement_speed", 0.1);
    public static final Attribute JUMP_STRENGTH = new Attribute("minecraft:generic.jump_strength", 0.42);
    public static final Attribute SAFE_FALL_DISTANCE = new Attribute("minecraft:generic.safe_fall_distance", 3.0);
    public static final Attribute WATER_MOVEMENT_EFFICIENCY = new Attribute("minecraft:generic.water_movement_efficiency", 0.0);
    public static final Attribute BLOCK_BREAK_SPEED = new Attribute("minecraft:player.block_break_speed", 1.0);

    /** Every living entity of the stand-in carries all of these. */
    public static final List<Attribute> ALL = List.of(MAX_HEALTH, ATTACK_DAMAGE, ATTACK_SPEED, MOVEMENT_SPEED,
            JUMP_STRENGTH, SAFE_FALL_DISTANCE, WATER_MOVEMENT_EFFICIENCY, BLOCK_BREAK_SPEED);
}
