// Replacement of Brigadier's CommandDispatcher: parses and runs typed commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

/** Holds the command tree and runs space-separated input against it. */
public class CommandDispatcher<S> {

    private static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    private static final String INCORRECT_ARGUMENT = "Incorrect argument for command";
    private static final char SEPARATOR = ' ';

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    /** Adds a top-level literal; registering the same literal again merges the two trees. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // Returns the merged node in the tree; Brigadier returns the newly built node.
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Parses {@code input} (no leading slash) word by word, trying literal children before
     * argument children, then runs the command of the node reached and returns its result.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            node = parseChild(node, reader, arguments, source);
            if (reader.canRead()) {
                reader.skip(); // the separating space
            }
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw reader.error(UNKNOWN_COMMAND);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Finds the child of {@code node} matching the word at the cursor and moves past it; children
     * the source may not use are skipped.
     */
    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source)
            throws CommandSyntaxException {
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof LiteralCommandNode<S> literal && literal.matches(reader)) {
                return literal;
            }
        }
        int start = reader.getCursor();
        CommandSyntaxException argumentError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                try {
                    Object value = argument.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != SEPARATOR) {
                        throw reader.error(INCORRECT_ARGUMENT);
                    }
                    arguments.put(argument.getName(), value);
                    return argument;
                } catch (CommandSyntaxException e) {
                    if (argumentError == null) {
                        argumentError = e;
                    }
                    reader.setCursor(start);
                }
            }
        }
        if (argumentError != null) {
            throw argumentError;
        }
        int end = reader.getString().indexOf(SEPARATOR, start);
        reader.setCursor(end < 0 ? reader.getString().length() : end);
        throw reader.error(UNKNOWN_COMMAND);
    }
}
