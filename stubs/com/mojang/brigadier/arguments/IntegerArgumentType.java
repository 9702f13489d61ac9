// Stand-in of brigadier.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
/**
 * A record here, exposing min() and max() where brigadier has getMinimum and getMaximum.
 */
public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
public static IntegerArgumentType integer() { return integer(Integer.MIN_VALUE); }
public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
public static int getInteger(com.mojang.brigadier.context.CommandContext<?> c, String name) { return c.getArgument(name, Integer.class); }
public Integer parse(com.mojang.brigadier.StringReader r) throws CommandSyntaxException {
int v = r.readInt();
// Brigadier gives separate too-low and too-high messages and resets the reader cursor; this stub
// uses one message for both.
if (v < min || v > max) throw new CommandSyntaxException("Integer must be between " + min + " and " + max + ", found " + v);
return v;
}
}
