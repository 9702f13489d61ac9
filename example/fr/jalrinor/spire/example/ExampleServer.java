package fr.jalrinor.spire.example;

import com.mojang.authlib.GameProfile;

import fr.jalrinor.spire.SpireCore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Exemple de démarrage : fait la part de l'hôte (stubs/) et rien de plus. Charge le mod, démarre le
 * serveur, connecte un opérateur, puis lit la console : chaque ligne est une commande de ce joueur,
 * suivie d'une seconde de jeu (20 ticks).
 * Arguments : [dossier du monde] [mods chargés en plus…] ; par défaut run/ et aucun.
 */
public final class ExampleServer {
    private static Screen shown;

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 0 ? args[0] : "run");
        Files.createDirectories(dir.resolve("config"));
        FMLPaths.CONFIGDIR.set(dir.resolve("config"));
        for (int i = 1; i < args.length; i++) ModList.get().add(args[i]);
        ModLoader.load(SpireCore.class);
        MinecraftServer server = new MinecraftServer(dir.resolve("world"), 20260801L);
        server.start();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Admin".getBytes(StandardCharsets.UTF_8)), "Admin");
        server.getPlayerList().op(profile);
        ServerPlayer p = server.getPlayerList().placeNewPlayer(profile);
        Minecraft.getInstance().serverPlayer = p;
        server.tick(20);
        print(p);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), line.trim());
            server.tick(20);
            print(p);
        }
        server.stop();
    }

    /** Affiche les messages reçus par le joueur et l'écran ouvert côté client. */
    private static void print(ServerPlayer p) {
        for (Component c : p.chat) System.out.println(c.getString());
        for (Component c : p.actionBar) if (!c.getString().isEmpty()) System.out.println("[barre] " + c.getString());
        p.chat.clear();
        p.actionBar.clear();
        Screen s = Minecraft.getInstance().screen;
        if (s != shown && s != null) System.out.println("[écran] " + s.getTitle().getString());
        shown = s;
    }
}
