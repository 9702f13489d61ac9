// Stand-in of Minecraft/NeoForge.
package net.minecraft.client;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
public class Minecraft {
static final Minecraft INSTANCE = new Minecraft();
final Window window = new Window(); final SoundManager sounds = new SoundManager();
public final net.minecraft.client.gui.Font font = new net.minecraft.client.gui.Font();
public Screen screen;
public net.minecraft.client.multiplayer.ClientLevel level;
public net.minecraft.server.level.ServerPlayer serverPlayer;
public static Minecraft getInstance() { return INSTANCE; }
public SoundManager getSoundManager() { return sounds; }
/**
 * A null screen stays null here, while Minecraft opens the title screen when no world is loaded.
 */
public void setScreen(Screen s) { if ((screen = s) != null) s.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight()); }
}
