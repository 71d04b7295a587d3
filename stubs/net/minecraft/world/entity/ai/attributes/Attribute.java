// Stand-in of Minecraft's Attribute: a named numeric property of a living entity with its default base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
