// Stand-in of Minecraft/NeoForge.
package net.minecraft.util;
public class Mth {
public static int clamp(int v, int a, int b) { return Math.min(Math.max(v, a), b); }
public static double clamp(double v, double a, double b) { return Math.min(Math.max(v, a), b); }
public static int floor(double d) { return (int) Math.floor(d); }
}
