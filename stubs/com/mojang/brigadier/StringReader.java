// Stand-in of brigadier.
package com.mojang.brigadier;
/**
 * One whole word, no cursor; brigadier's reader walks the full input, and its readInt stops at
 * non-number characters.
 */
public record StringReader(String readUnquotedString) {
public int readInt() throws com.mojang.brigadier.exceptions.CommandSyntaxException {
try { return Integer.parseInt(readUnquotedString); }
catch (NumberFormatException e) { throw new com.mojang.brigadier.exceptions.CommandSyntaxException("Invalid integer '" + readUnquotedString + "'"); }
}
}
