// Stand-in of Minecraft's Font: a fixed-width font, 6 pixels per character and 9 pixels high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.List;

/** A fixed-width font: every character is 6 pixels wide and a line is 9 pixels high. */
public class Font {

    private static final int CHAR_WIDTH = 6;

    /** Height of a line of text in pixels. */
    public final int lineHeight = 9;

    public Font() {
    }

    /** Width of the text in pixels: 6 per character. */
    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /**
     * Splits the text at each '\n' (an empty line stays an empty line), then wraps each line at
     * spaces so that no line is wider than maxWidth; a word wider than maxWidth is broken.
     */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> result = new ArrayList<>();
        for (String line : text.getString().split("\n", -1)) {
            for (String wrapped : wrap(line, maxChars)) {
                result.add(FormattedCharSequence.forward(wrapped, text.getStyle()));
            }
        }
        return result;
    }

    /** Wraps one line into pieces of at most maxChars characters, breaking at spaces when it can. */
    private static List<String> wrap(String line, int maxChars) {
        List<String> pieces = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (String word : line.split(" ", -1)) {
            if (current.length() > 0 && current.length() + 1 + word.length() <= maxChars) {
                current.append(' ').append(word);
                continue;
            }
            if (current.length() > 0) {
                pieces.add(current.toString());
                current.setLength(0);
            }
            while (word.length() > maxChars) {
                pieces.add(word.substring(0, maxChars));
                word = word.substring(maxChars);
            }
            current.append(word);
        }
        if (current.length() > 0 || pieces.isEmpty()) {
            pieces.add(current.toString());
        }
        return pieces;
    }
}
