// Stand-in of Minecraft's AbstractContainerMenu: the menu a player has open (the inventory when none other is).
package net.minecraft.world.inventory;

/**
 * Instantiable here, unlike Minecraft, where this class is abstract.
 */
public class AbstractContainerMenu {
}
