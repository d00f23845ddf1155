// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> PIG = register("pig", Mob::new), COW = register("cow", Mob::new),
            SHEEP = register("sheep", Mob::new), HORSE = register("horse", Mob::new), WOLF = register("wolf", Mob::new);
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> new Player(level));
    public static final EntityType<ItemEntity> ITEM = register("item", (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY));
    private final EntityFactory<T> factory;
    final float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory) {
        // Every type here is 0.6 by 1.8; Minecraft sizes each type.
        EntityType<T> type = new EntityType<>(factory, 0.6f, 1.8f);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) { return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id))); }
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width, height;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * Category, tracking range and update interval are all dropped.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        /**
         * Unsized types are 0 by 0 here; Minecraft's default is 0.6 by 1.8.
         */
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
