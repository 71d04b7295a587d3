// Stand-in of Minecraft's KeyMapping: a named key binding that counts presses and knows whether it is held.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name;
    private final KeyConflictContext context;
    private final int keyCode;
    private final String category;
    private int clickCount;
    private boolean down;

    /**
     * Type is ignored; the real KeyMapping builds its bound key from it.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public int getKeyCode() {
        return keyCode;
    }

    /** A press counts only while the mapping's context is active, e.g. IN_GAME with no screen open. */
    public void click() {
        if (context.isActive()) clickCount++;
    }

    /** True once for each press, until the presses are used up. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
