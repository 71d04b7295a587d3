// Stand-in of Minecraft's RenderSystem: keeps the shader colour so drawing can be recorded with it.
package com.mojang.blaze3d.systems;

/** Global render state; only the shader colour is kept. */
public final class RenderSystem {

    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    private RenderSystem() {
    }

    /** Does nothing here: blending is not recorded. */
    public static void enableBlend() {
    }

    /** Does nothing here: blending is not recorded. */
    public static void disableBlend() {
    }

    /** Sets the colour (and alpha) that later textures are multiplied by. */
    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    /** A copy of the current shader colour {r, g, b, a}. */
    public static float[] getShaderColor() {
        // Returns a copy, while Minecraft returns its live array.
        return SHADER_COLOR.clone();
    }
}
