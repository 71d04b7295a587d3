// Stand-in of Minecraft's InventoryScreen: the player's inventory, a 176 x 166 panel centred on the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;

    public InventoryScreen(Player player) {
        super(Component.literal("Inventory"));
    }

    /**
     * Ignores the recipe book, which in Minecraft shifts the panel when open.
     */
    public int getGuiLeft() {
        return (width - IMAGE_WIDTH) / 2;
    }
}
