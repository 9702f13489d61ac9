// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.neoforged.neoforge.registries;
import net.minecraft.core.*;
import net.neoforged.neoforge.attachment.*;
public class NeoForgeRegistries { public static final MappedRegistry<AttachmentType<?>> ATTACHMENT_TYPES = new MappedRegistry<>(); }
