// Replacement of Brigadier's CommandSyntaxException: an error in typing or running a command.
package com.mojang.brigadier.exceptions;

/** A command error; parse errors also carry the input and the position where parsing stopped. */
public class CommandSyntaxException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * Shows 20 characters before the error; Brigadier shows 10.
     */
    private static final int CONTEXT_LENGTH = 20;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    /** An error with only a message, such as "You must be a player". */
    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    /** An error at {@code cursor} in {@code input}. */
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message, followed by the position and the text before it when known. */
    @Override
    public String getMessage() {
        String context = getContext();
        if (context == null) {
            return rawMessage;
        }
        return rawMessage + " at position " + cursor + ": " + context;
    }

    /** The message without position information. */
    public String getRawMessage() {
        return rawMessage;
    }

    /** Up to the last few characters before the error followed by "<--[HERE]", or null. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(cursor, input.length());
        int start = Math.max(0, end - CONTEXT_LENGTH);
        return (start > 0 ? "..." : "") + input.substring(start, end) + "<--[HERE]";
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
