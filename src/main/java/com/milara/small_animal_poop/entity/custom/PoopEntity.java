/*
 * Implements a dropping that animates through GeckoLib and removes itself after a configured time.
 * Client and server each advance their own age every tick: the client copy drives the smoke and
 * fly particles and the animation controller, while the server copy drives despawning and lures
 * mobs from the configured eater list, the first one close enough removing the dropping. Timings
 * are read from ModConfig on every use, and age and the spawn-animation flag are kept in NBT.
 */
package com.milara.small_animal_poop.entity.custom;

import com.milara.small_animal_poop.config.ModConfig;
import com.milara.small_animal_poop.item.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PoopEntity extends Entity implements GeoEntity {

    // 动画缓存
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // 动画定义
    private static final RawAnimation SPAWN_ANIM = RawAnimation.begin()
            .thenPlayAndHold("animation.animal_poop_entity.spawn");

    private static final RawAnimation DESPAWN_ANIM = RawAnimation.begin()
            .thenPlay("animation.animal_poop_entity.despawn");

    // 生存计时器
    public int age = 0;

    // 烟雾动画已播放时间
    public int smokeAge = 0;

    // 标记刷出动画是否已启动
    private boolean spawnAnimStarted = false;

    public PoopEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(false);
    }

    // ==================== GeckoLib 集成 ====================

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 0, this::predicate));
    }

    /**
     * With defaults smoke 100 and despawn 6000, ages 0 to 99 run the spawn clip, 100 to 5980 stop,
     * and above 5980 the despawn clip plays until the server discards at 6000. The spawn check
     * comes first, so it wins when despawn minus 20 falls below the smoke time.
     */
    private PlayState predicate(AnimationState<PoopEntity> state) {
        int smokeTicks = ModConfig.CONFIG.poopInitialSmokeTicks.get();
        int despawnTicks = ModConfig.CONFIG.poopDespawnTicks.get();

        // 刷出阶段：播放一次刷出动画并保持
        if (this.age < smokeTicks) {
            // The first call in the window sets the spawn clip; later calls stop the controller
            // once that clip reports finished.
            if (!spawnAnimStarted) {
                spawnAnimStarted = true;
                return state.setAndContinue(SPAWN_ANIM);
            }
            // 动画播放完毕后停止
            if (state.getController().hasAnimationFinished()) {
                return PlayState.STOP;
            }
            return state.setAndContinue(SPAWN_ANIM);
        }

        // 消失阶段
        if (this.age > despawnTicks - 20) {
            return state.setAndContinue(DESPAWN_ANIM);
        }

        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object o) {
        // GeckoLib uses the entity's own tick count as its animation clock.
        return this.tickCount;
    }

    // ==================== SynchedEntityData ====================

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // 无额外同步数据
    }

    // ==================== 存档 ====================

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // Missing keys read as 0 and false, so data saved without them starts as a fresh dropping.
        this.age = tag.getInt("Age");
        this.smokeAge = tag.getInt("SmokeAge");
        this.spawnAnimStarted = tag.getBoolean("SpawnAnimStarted");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Age", this.age);
        tag.putInt("SmokeAge", this.smokeAge);
        tag.putBoolean("SpawnAnimStarted", this.spawnAnimStarted);
    }

    // ==================== Tick ====================

    @Override
    public void tick() {
        super.tick();

        // No synced data is defined, so the two sides count age separately and the client's count
        // starts when its copy is created.
        if (level().isClientSide()) {
            handleClientTick();
        } else {
            handleServerTick();
        }
    }

    private void handleClientTick() {
        this.age++;

        // 烟雾粒子
        int smokeTicks = ModConfig.CONFIG.poopInitialSmokeTicks.get();
        if (this.age < smokeTicks) {
            this.smokeAge++;
            // A one-in-three roll per tick gives about 33 puffs over the default 100-tick window,
            // spread up to 0.15 either side and drifting up at 0.02.
            if (random.nextInt(3) == 0) {
                level().addParticle(ParticleTypes.SMOKE,
                        getX() + (random.nextDouble() - 0.5) * 0.3,
                        getY() + 0.2,
                        getZ() + (random.nextDouble() - 0.5) * 0.3,
                        0, 0.02, 0);
            }
        }

        // 飞虫粒子效果（定时）
        int flyTicks = ModConfig.CONFIG.poopAttractFlyTicks.get();
        // Past the fly time, 2000 by default, a one-in-five roll per tick emits a particle within
        // 0.25 horizontally and 0.3 to 0.6 above the entity.
        if (this.age > flyTicks && random.nextInt(5) == 0) {
            level().addParticle(ParticleTypes.MYCELIUM,
                    getX() + (random.nextDouble() - 0.5) * 0.5,
                    getY() + 0.3 + random.nextDouble() * 0.3,
                    getZ() + (random.nextDouble() - 0.5) * 0.5,
                    0, 0, 0);
        }
    }

    private void handleServerTick() {
        this.age++;

        // 消失
        int despawnTicks = ModConfig.CONFIG.poopDespawnTicks.get();
        // Despawn is checked before the eating search, so a removed dropping does no further work
        // this tick.
        if (this.age >= despawnTicks) {
            discard();
            return;
        }

        // 狼吃
        int wolfTicks = ModConfig.CONFIG.poopEatenByWolfTicks.get();
        if (this.age >= wolfTicks) {
            checkWolfEating();
        }
    }

    // ==================== 掉落便便物品 ====================

    /**
     * 丢出便便物品在实体位置
     */
    public void dropItem() {
        // Calls on the client do nothing; on the server, one poop item stack is dropped at the
        // entity's position.
        if (!(level() instanceof ServerLevel)) return;

        ItemEntity itemEntity = new ItemEntity(
                level(), getX(), getY(), getZ(),
                new ItemStack(ModItems.ANIMAL_POOP_ITEM.get()));
        level().addFreshEntity(itemEntity);
    }

    // ==================== 狼吃便便 ====================

    private void checkWolfEating() {
        if (!(level() instanceof ServerLevel)) return;

        // Inflating the 0.5 by 0.3 box by 3 on every side searches a region 6.5 by 6.3 by 6.5
        // around the dropping.
        double radius = 3.0;
        List<Mob> entities = level().getEntitiesOfClass(
                Mob.class,
                getBoundingBox().inflate(radius),
                this::isConfiguredPoopEater);

        for (Mob eater : entities) {
            // A squared distance below 1.5 means closer than about 1.22 blocks; the first such mob
            // in list order removes the dropping without giving an item or effect, and mobs
            // earlier in the list have already been sent toward it this tick.
            if (eater.distanceToSqr(this) < 1.5) {
                discard();
                return;
            }
            // Farther mobs get a fresh path to the dropping at speed 1.0 on every tick the check
            // runs.
            eater.getNavigation().moveTo(getX(), getY(), getZ(), 1.0);
        }
    }

    // ==================== 配置实体匹配 ====================

    private boolean isConfiguredPoopEater(Entity entity) {
        List<? extends String> allowedList = ModConfig.CONFIG.poopEatingMobs.get();
        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // Compares the full registry ID string, so an entry must read minecraft:wolf; a bare wolf
        // never matches, and an empty list matches nothing.
        return allowedList.contains(entityId.toString());
    }

    // ==================== 杂项 ====================

    @Override
    public boolean isPickable() {
        return true;
    }
}
