// Replacement of Brigadier's ArgumentType: turns the text of one argument into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one argument value starting at the reader's cursor. */
public interface ArgumentType<T> {

    /**
     * Unlike Brigadier's, this interface has no suggestions or examples.
     */
    T parse(StringReader reader) throws CommandSyntaxException;
}
