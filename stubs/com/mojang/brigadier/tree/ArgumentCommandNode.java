// Stand-in of brigadier.
package com.mojang.brigadier.tree;
import com.mojang.brigadier.arguments.ArgumentType;
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
final String name; final ArgumentType<T> type;
/**
 * Unlike brigadier, takes no suggestions, modifier or fork.
 */
public ArgumentCommandNode(String name, ArgumentType<T> type, com.mojang.brigadier.Command<S> c, java.util.function.Predicate<S> r, CommandNode<S> redirect) {
super(c, r, redirect); this.name = name; this.type = type;
}
public String getName() { return name; }
public ArgumentType<T> getType() { return type; }
}
