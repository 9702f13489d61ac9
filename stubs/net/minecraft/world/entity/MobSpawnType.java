// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
/**
 * Several values missing.
 */
public enum MobSpawnType {
NATURAL, CHUNK_GENERATION, SPAWNER, REINFORCEMENT, BUCKET,
COMMAND, PATROL
}
