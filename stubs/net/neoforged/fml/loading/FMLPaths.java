// Stand-in of Minecraft/NeoForge.
package net.neoforged.fml.loading;
import java.io.*;
import java.nio.file.*;
public enum FMLPaths {
CONFIGDIR("config"), GAMEDIR(".");
Path path;
FMLPaths(String p) { path = Path.of(p); }
public Path get() {
try { return Files.createDirectories(path); } catch (IOException e) { throw new UncheckedIOException(e); }
}
/**
 * No such setter in NeoForge.
 */
public void set(Path p) { path = p; }
}
