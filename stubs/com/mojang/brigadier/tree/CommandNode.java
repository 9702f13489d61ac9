// Stand-in of brigadier.
package com.mojang.brigadier.tree;
import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;
public abstract class CommandNode<S> {
// noms exacts : GatesCompat les modifie par réflexion
private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
private final Map<String, LiteralCommandNode<S>> literals = new LinkedHashMap<>();
private final Map<String, ArgumentCommandNode<S, ?>> arguments = new LinkedHashMap<>();
final Command<S> command; final Predicate<S> requirement; final CommandNode<S> redirect;
protected CommandNode(Command<S> c, Predicate<S> r, CommandNode<S> redirect) { command = c; requirement = r; this.redirect = redirect; }
public abstract String getName();
public Command<S> getCommand() { return command; }
public CommandNode<S> getRedirect() { return redirect; }
public boolean canUse(S s) { return requirement.test(s); }
public CommandNode<S> getChild(String name) { return children.get(name); }
public Collection<CommandNode<S>> getChildren() { return children.values(); }
public void addChild(CommandNode<S> n) {
// A same-named child is replaced here, while brigadier merges the new node's command and children
// into the existing one.
children.put(n.getName(), n);
if (n instanceof LiteralCommandNode<S> l) literals.put(n.getName(), l);
else arguments.put(n.getName(), (ArgumentCommandNode<S, ?>) n);
}
}
