// Stand-in of brigadier.
package com.mojang.brigadier;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;
public class CommandDispatcher<S> {
final RootCommandNode<S> root = new RootCommandNode<>();
public RootCommandNode<S> getRoot() { return root; }
public LiteralCommandNode<S> register(com.mojang.brigadier.builder.LiteralArgumentBuilder<S> b) { var n = b.build(); root.addChild(n); return n; }
// mot à mot : un littéral, sinon un argument qui le lit ; une redirection repart de sa cible
public int execute(String input, S source) throws CommandSyntaxException {
Map<String, Object> args = new HashMap<>();
CommandNode<S> node = root;
var unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
// Each space-separated word is one token, so arguments cannot span words or be quoted; brigadier
// reads arguments from one cursor over the whole input.
for (String word : input.trim().split(" +")) {
CommandNode<S> from = node.getRedirect() != null ? node.getRedirect() : node, next = from.getChild(word);
var error = unknown;
if (!(next instanceof LiteralCommandNode) || !next.canUse(source)) {
next = null;
// The first argument child that parses is taken, where brigadier tries every candidate and keeps
// the best parse.
for (var c : from.getChildren())
if (next == null && c instanceof ArgumentCommandNode<S, ?> a && c.canUse(source)) {
try { args.put(a.getName(), a.getType().parse(new StringReader(word))); next = c; }
catch (CommandSyntaxException e) { error = e; }
}
}
if (next == null) throw error;
node = next;
}
if (node.getCommand() == null) throw unknown;
// The context holds only the source and parsed values, without the nodes and ranges brigadier
// records.
return node.getCommand().run(new com.mojang.brigadier.context.CommandContext<>(source, args));
}
}
