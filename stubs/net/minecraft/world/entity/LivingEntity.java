// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    /**
     * Replaces outright, true only if new; Minecraft merges and may keep the old.
     */
    public boolean addEffect(MobEffectInstance effect) { return effects.put(effect.getEffect(), effect) == null; }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
}
