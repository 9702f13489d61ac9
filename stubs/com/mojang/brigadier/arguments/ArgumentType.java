// Stand-in of brigadier.
package com.mojang.brigadier.arguments;
/**
 * Brigadier's interface also has default suggestion and example methods, absent here.
 */
public interface ArgumentType<T> {
T parse(com.mojang.brigadier.StringReader r) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
