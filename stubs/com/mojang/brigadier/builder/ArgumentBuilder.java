// Stand-in of brigadier.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;
@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
final List<CommandNode<S>> kids = new ArrayList<>();
Command<S> command; Predicate<S> requirement = s -> true; CommandNode<S> target;
public abstract CommandNode<S> build();
/**
 * Brigadier throws if children are added after redirect; this stub adds them regardless.
 */
public T then(ArgumentBuilder<S, ?> a) { kids.add(a.build()); return (T) this; }
public T executes(Command<S> c) { command = c; return (T) this; }
public T requires(Predicate<S> r) { requirement = r; return (T) this; }
/**
 * Brigadier also refuses to redirect a node that already has children; there is no such check
 * here.
 */
public T redirect(CommandNode<S> t) { target = t; return (T) this; }
<N extends CommandNode<S>> N withChildren(N n) { kids.forEach(n::addChild); return n; }
}
