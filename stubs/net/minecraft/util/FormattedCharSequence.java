// Stand-in of Minecraft's FormattedCharSequence: one line of styled text ready to draw.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A line of text ready to draw. */
@FunctionalInterface
public interface FormattedCharSequence {

    /** A line holding the given text; the style is not kept. */
    static FormattedCharSequence forward(String text, Style style) {
        return () -> text;
    }

    /** The plain text of this line. */
    String text();
}
