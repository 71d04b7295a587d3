// Replacement of Brigadier's RootCommandNode: the nameless top of a dispatcher's tree.
package com.mojang.brigadier.tree;

/** The root; its children are the registered top-level literals. */
public class RootCommandNode<S> extends CommandNode<S> {

    public RootCommandNode() {
        super("", null, source -> true);
    }
}
