// Replacement of Brigadier's LiteralCommandNode: a node matching one fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

import java.util.function.Predicate;

/** Matches exactly its literal word. */
public class LiteralCommandNode<S> extends CommandNode<S> {

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    public String getLiteral() {
        return getName();
    }

    /**
     * Returns true and moves past the literal when the reader is at that exact word (followed by
     * a space or the end); otherwise leaves the reader unchanged and returns false.
     */
    public boolean matches(StringReader reader) {
        String input = reader.getString();
        int start = reader.getCursor();
        int end = start + getLiteral().length();
        if (input.startsWith(getLiteral(), start) && (end == input.length() || input.charAt(end) == ' ')) {
            reader.setCursor(end);
            return true;
        }
        return false;
    }
}
