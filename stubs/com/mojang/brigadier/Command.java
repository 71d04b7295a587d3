// Replacement of Brigadier's Command: the action run when a parsed command ends on a node.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Code attached to a command node with {@code executes}. */
@FunctionalInterface
public interface Command<S> {

    /** Runs the command; the returned number is the command's result (0 usually means failure). */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
