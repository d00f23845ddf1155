// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.Random;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    protected final Random random = new Random();
    public int tickCount;
    private double x, y, z;
    private float yRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData(new SynchedEntityData.Builder());
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public void tick() {}
    /**
     * Reads only the subclass data; Minecraft also restores position, motion and more.
     */
    public void load(CompoundTag tag) { readAdditionalSaveData(tag); }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public int getId() { return id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    /**
     * Does nothing, unlike Minecraft, which sets the no-gravity flag.
     */
    public void setNoGravity(boolean noGravity) {}
    public boolean isPickable() { return false; }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }

    /**
     * Ignores xRot, which Minecraft sets.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double distanceToSqr(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
}
