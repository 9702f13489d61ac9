// Stand-in of Minecraft/NeoForge.
package net.minecraft.resources;
public record ResourceLocation(String getNamespace, String getPath) {
/**
 * Builds without checking the characters, whereas Minecraft rejects an invalid namespace or path.
 */
public static ResourceLocation fromNamespaceAndPath(String n, String p) { return new ResourceLocation(n, p); }
public static ResourceLocation withDefaultNamespace(String p) { return new ResourceLocation("minecraft", p); }
public static ResourceLocation tryParse(String s) {
int i = s.indexOf(':');
String n = i < 0 ? "minecraft" : s.substring(0, i), p = s.substring(i + 1);
return n.matches("[a-z0-9_.-]+") && p.matches("[a-z0-9_./-]+") ? new ResourceLocation(n, p) : null;
}
public static ResourceLocation parse(String s) {
ResourceLocation r = tryParse(s);
if (r == null) throw new IllegalArgumentException(s);
return r;
}
public String toString() { return getNamespace + ":" + getPath; }
}
