/*
 * Each test gets its own temporary directory: its config folder becomes the FML config dir before
 * the mod is loaded, and a server is started on its world folder. join, run and text let
 * subclasses add players, issue commands and read their chat.
 */
package fr.jalrinor.spire;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Hôte de test : le mod chargé une fois, un serveur neuf par test ; le premier joueur tient le client. */
public abstract class HostTest {
    @TempDir protected Path dir;
    protected MinecraftServer server;

    @BeforeEach
    void startServer() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // Set before loading so the mod's config files, such as spire_core_gates.json, land in the
        // test directory.
        FMLPaths.CONFIGDIR.set(dir.resolve("config"));
        ModLoader.load(SpireCore.class);
        // Client state is shared across tests, so the held player and screen are reset.
        Minecraft.getInstance().serverPlayer = null;
        Minecraft.getInstance().screen = null;
        server = new MinecraftServer(dir.resolve("world"), 42L);
        server.start();
    }

    @AfterEach
    void stopServer() { server.stop(); }

    protected ServerPlayer join(String name, boolean op) {
        GameProfile g = new GameProfile(UUID.randomUUID(), name);
        // Operator rights are granted before the player joins, so they apply from the start.
        if (op) server.getPlayerList().op(g);
        return server.getPlayerList().placeNewPlayer(g);
    }

    /** Tape la commande comme le joueur ; rend ce qu'il a lu ensuite. */
    protected String run(ServerPlayer p, String command) {
        // Clearing first means only this command's output is returned.
        p.chat.clear();
        server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), command);
        return text(p.chat);
    }

    protected static String text(List<Component> lines) {
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
