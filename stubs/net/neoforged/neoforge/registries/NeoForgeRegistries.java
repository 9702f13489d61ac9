// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.registries;
import net.minecraft.core.*;
import net.neoforged.neoforge.attachment.*;
public class NeoForgeRegistries { public static final MappedRegistry<AttachmentType<?>> ATTACHMENT_TYPES = new MappedRegistry<>(); }
