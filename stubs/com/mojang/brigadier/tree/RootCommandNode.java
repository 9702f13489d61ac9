// Stand-in of brigadier.
package com.mojang.brigadier.tree;
public class RootCommandNode<S> extends CommandNode<S> {
public RootCommandNode() { super(null, s -> true, null); }
public String getName() { return ""; }
}
