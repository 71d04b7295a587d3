// Stand-in of Minecraft's Component: a piece of chat/screen text, literal or translated.
package net.minecraft.network.chat;

/** A piece of text with a style; translatable text is looked up in the English language files. */
public interface Component {

    /** Text shown exactly as given. */
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    /** Text looked up by key in {@code /assets/<namespace>/lang/en_us.json}; the key itself if not found. */
    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }

    /** An empty text. */
    static MutableComponent empty() {
        return literal("");
    }

    /** The plain text, translated if this is a translatable component. */
    String getString();

    /** The style of this text (never null). */
    Style getStyle();
}
