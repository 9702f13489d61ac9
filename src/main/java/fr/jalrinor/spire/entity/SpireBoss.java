/*
 * Defines a hostile mob with fixed base attributes. Its guardian kind is stored in persistent data
 * under "spire_boss_type": bossType reads it with a fallback and setBossType writes it. The static
 * damageScale maps a kind name to a float multiplier.
 */
package fr.jalrinor.spire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Gardien d'un étage de la Spire. Son type est gardé dans ses données persistantes. */
public class SpireBoss extends Monster {

    public SpireBoss(EntityType<? extends SpireBoss> type, Level level) { super(type, level); }

    /**
     * Starts from the standard monster attribute set and overrides six values; a knockback
     * resistance of 0.8 cancels 80% of incoming knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 200.0)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.ARMOR, 6.0)
                .add(Attributes.FOLLOW_RANGE, 32.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8);
    }

    public String bossType() {
        // A missing key reads back as empty, which falls back to "regulateur".
        String t = getPersistentData().getString("spire_boss_type");
        return t.isEmpty() ? "regulateur" : t;
    }

    /**
     * Overwrites any earlier kind, so the last call wins.
     */
    public void setBossType(String type) { getPersistentData().putString("spire_boss_type", type); }

    /** Facteur des dégâts indirects (projectiles…) selon le gardien. */
    public static float damageScale(String type) {
        // Any name not listed, including "regulateur", returns 1.0 and leaves a multiplied value
        // unchanged; "forgeron" turns 10 into 12, "archiviste" turns it into 7.
        return switch (type) {
            case "sonneur" -> 0.8f;
            case "forgeron" -> 1.2f;
            case "astronome" -> 0.9f;
            case "chaudronnier" -> 1.1f;
            case "archiviste" -> 0.7f;
            default -> 1.0f;
        };
    }
}
