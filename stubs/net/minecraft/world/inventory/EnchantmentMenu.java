// Stand-in of Minecraft's EnchantmentMenu: the open menu of an enchanting table.
package net.minecraft.world.inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
}
