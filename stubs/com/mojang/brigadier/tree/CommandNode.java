// Replacement of Brigadier's CommandNode: one node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A named node with an optional command and child nodes, kept in the order they were added. */
public abstract class CommandNode<S> {

    private final String name;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private final Predicate<S> requirement;

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
    }

    /** Whether the source may use this node. */
    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public String getName() {
        return name;
    }

    /** The command run when input ends on this node, or null. */
    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /**
     * Adds a child. A child of the same kind and name already present is merged with it: the new
     * command (if any) replaces the old one and the new grandchildren are added recursively.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        // A same-named node of another kind replaces the old child here; Brigadier merges onto any
        // same-named child.
        if (existing != null && existing.getClass() == node.getClass()) {
            if (node.command != null) {
                existing.command = node.command;
            }
            for (CommandNode<S> grandchild : node.children.values()) {
                existing.addChild(grandchild);
            }
        } else {
            children.put(node.getName(), node);
        }
    }
}
