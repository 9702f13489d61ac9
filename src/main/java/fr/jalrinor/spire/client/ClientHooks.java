/*
 * Client-side store of the fog state sent by the server, plus the entry points that open the runic
 * and tower-choice screens.
 */
package fr.jalrinor.spire.client;

import java.util.List;

import net.minecraft.client.Minecraft;

/** Client : brouillard reçu du serveur, ouverture des écrans. */
public final class ClientHooks {
    /**
     * Overwritten together by each setFog call.
     */
    public static int solvedMax, eveil;
    private static boolean active;

    /** Monde figé (SpireEvents.frozen côté serveur). */
    public static boolean fogActive() { return active; }

    public static void setFog(int solvedMax, int eveil, boolean active) {
        ClientHooks.solvedMax = solvedMax;
        ClientHooks.eveil = eveil;
        ClientHooks.active = active;
    }

    public static void openRunic(List<Integer> floors, int here, int ret) {
        // Replaces any screen that is currently open.
        Minecraft.getInstance().setScreen(new RunicScreen(floors, here, ret));
    }

    public static void openChoice(boolean summit) {
        Minecraft.getInstance().setScreen(new TowerChoiceScreen(summit));
    }
}
