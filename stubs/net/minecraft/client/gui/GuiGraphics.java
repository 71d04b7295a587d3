// Stand-in of Minecraft's GuiGraphics: records what a screen draws so it can be printed.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Draws nothing; records each drawing as one printable line, at screen positions after the pose.
 * Anything lying wholly outside the current scissor rectangle is not recorded.
 */
public class GuiGraphics {

    private final int guiWidth;
    private final int guiHeight;
    private final PoseStack pose = new PoseStack();
    private final List<String> lines = new ArrayList<>();
    private final Set<ResourceLocation> warnedTextures = new HashSet<>();
    /** Scissor rectangles {x1, y1, x2, y2} in screen positions; the top one clips. */
    private final Deque<float[]> scissors = new ArrayDeque<>();

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    public PoseStack pose() {
        return pose;
    }

    /** The recorded lines, in drawing order (a read-only live view). */
    public List<String> lines() {
        return Collections.unmodifiableList(lines);
    }

    /**
     * Records a texture drawn at (x, y) with the given size, and a one-time warning when the
     * texture has no file on the classpath. The texture region (u, v, textureWidth, textureHeight)
     * is not recorded.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        float[] at = pose.apply(x, y);
        float w = width * pose.scaleX();
        float h = height * pose.scaleY();
        if (!isClipped(at[0], at[1], at[0] + w, at[1] + h)) {
            String line = "texture " + texture + " at " + num(at[0]) + "," + num(at[1])
                    + " size " + num(w) + "x" + num(h);
            float alpha = RenderSystem.getShaderColor()[3];
            if (alpha != 1f) {
                line += " alpha " + num(alpha);
            }
            lines.add(line);
        }
        String file = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (GuiGraphics.class.getResource(file) == null && warnedTextures.add(texture)) {
            lines.add("WARNING: missing texture " + texture);
        }
    }

    /** Records a text; returns x plus the text's width. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        float[] at = pose.apply(x, y);
        float sx = pose.scaleX();
        float sy = pose.scaleY();
        if (!isClipped(at[0], at[1], at[0] + font.width(text) * sx, at[1] + font.lineHeight * sy)) {
            String line = "text \"" + text + "\" at " + num(at[0]) + "," + num(at[1]) + " color " + hex(color);
            if (sx != 1f || sy != 1f) {
                line += " scale " + (sx == sy ? num(sx) : num(sx) + "x" + num(sy));
            }
            lines.add(line);
        }
        // A drop shadow adds nothing here; Minecraft returns one pixel more for shadowed text.
        return x + font.width(text);
    }

    /** Records a text with a drop shadow; returns x plus the text's width. */
    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    /** Records a line of text with a drop shadow; returns x plus the text's width. */
    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text.text(), x, y, color, true);
    }

    /** Records a filled rectangle from (x1, y1) to (x2, y2). */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        float[] a = pose.apply(Math.min(x1, x2), Math.min(y1, y2));
        float[] b = pose.apply(Math.max(x1, x2), Math.max(y1, y2));
        if (!isClipped(a[0], a[1], b[0], b[1])) {
            lines.add("fill " + num(a[0]) + "," + num(a[1]) + " to " + num(b[0]) + "," + num(b[1])
                    + " color " + hex(color));
        }
    }

    /** Clips later drawing to the rectangle (x1, y1)-(x2, y2), within any scissor already set. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        float[] a = pose.apply(x1, y1);
        float[] b = pose.apply(x2, y2);
        float[] rect = {a[0], a[1], b[0], b[1]};
        float[] outer = scissors.peek();
        if (outer != null) {
            rect = new float[] {Math.max(rect[0], outer[0]), Math.max(rect[1], outer[1]),
                    Math.min(rect[2], outer[2]), Math.min(rect[3], outer[3])};
        }
        scissors.push(rect);
    }

    /** Removes the scissor set by the matching enableScissor. */
    public void disableScissor() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("disableScissor without a matching enableScissor");
        }
        scissors.pop();
    }

    /** Whether the box lies wholly outside the current scissor rectangle. */
    private boolean isClipped(float x1, float y1, float x2, float y2) {
        float[] s = scissors.peek();
        return s != null && (y2 <= s[1] || y1 >= s[3] || x2 <= s[0] || x1 >= s[2]);
    }

    /** "#RRGGBB", the alpha byte dropped. */
    private static String hex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** A number with at most two decimals and no trailing zeros: 300, 1.2, 170.3. */
    private static String num(float value) {
        String s = String.format(Locale.ROOT, "%.2f", value);
        s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        return s.equals("-0") ? "0" : s;
    }
}
