// Stand-in of brigadier.
package com.mojang.brigadier.tree;
public class LiteralCommandNode<S> extends CommandNode<S> {
final String literal;
public LiteralCommandNode(String literal, com.mojang.brigadier.Command<S> c, java.util.function.Predicate<S> r, CommandNode<S> redirect) { super(c, r, redirect); this.literal = literal; }
public String getName() { return literal; }
}
