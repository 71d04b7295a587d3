// Stand-in of Minecraft's PoseStack: a stack of 2D translate-and-scale transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of 2D transforms (a translation and a scale); z is ignored. */
public class PoseStack {

    /** One transform: a point (x, y) maps to (tx + x * sx, ty + y * sy). */
    private static final class Pose {
        float tx;
        float ty;
        float sx = 1f;
        float sy = 1f;

        Pose copy() {
            Pose p = new Pose();
            p.tx = tx;
            p.ty = ty;
            p.sx = sx;
            p.sy = sy;
            return p;
        }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose());
    }

    /** Saves the current transform; popPose restores it. */
    public void pushPose() {
        stack.push(stack.peek().copy());
    }

    /** Restores the transform saved by the matching pushPose. */
    public void popPose() {
        // This refuses to pop the base pose; Minecraft's pops it and leaves an empty stack.
        if (stack.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        stack.pop();
    }

    /** Moves later drawing by (x, y), in the current (scaled) units. */
    public void translate(float x, float y, float z) {
        Pose p = stack.peek();
        p.tx += x * p.sx;
        p.ty += y * p.sy;
    }

    /** Moves later drawing by (x, y), in the current (scaled) units. */
    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    /** Scales later drawing around the current origin. */
    public void scale(float x, float y, float z) {
        Pose p = stack.peek();
        p.sx *= x;
        p.sy *= y;
    }

    /** The screen position {x, y} of the point (x, y) under the current transform. */
    public float[] apply(float x, float y) {
        Pose p = stack.peek();
        return new float[] {p.tx + x * p.sx, p.ty + y * p.sy};
    }

    /** The current horizontal scale. */
    public float scaleX() {
        return stack.peek().sx;
    }

    /** The current vertical scale. */
    public float scaleY() {
        return stack.peek().sy;
    }
}
