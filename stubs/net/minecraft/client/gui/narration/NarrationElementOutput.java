// Stand-in of Minecraft's NarrationElementOutput: where a widget says what the narrator reads.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/**
 * Takes no element type, unlike Minecraft's add, which takes one with the contents.
 */
public interface NarrationElementOutput {
    void add(Component contents);
}
