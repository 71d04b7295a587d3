// Stand-in of Minecraft's Style: how a text is shown (here only its colour).
package net.minecraft.network.chat;

/** An unchangeable text style; only the colour is kept. */
public final class Style {

    /** No colour. */
    public static final Style EMPTY = new Style(null);

    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    /** A copy of this style with the given colour. */
    public Style withColor(TextColor color) {
        return new Style(color);
    }

    /** The colour, or null when none is set. */
    public TextColor getColor() {
        return color;
    }

    @Override
    public String toString() {
        return color == null ? "Style{}" : "Style{color=" + color + "}";
    }
}
