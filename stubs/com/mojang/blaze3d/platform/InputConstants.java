// Stand-in of Mojang's InputConstants: the kinds of input a key mapping can be bound to.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Unlike Minecraft's, this has no SCANCODE type.
     */
    public enum Type {
        KEYSYM,
        MOUSE
    }
}
