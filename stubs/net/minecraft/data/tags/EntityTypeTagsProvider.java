// Minecraft stand-in.
package net.minecraft.data.tags;

import com.google.gson.*;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Writes data/<namespace>/tags/entity_type/<tag>.json with the ids added. */
public abstract class EntityTypeTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<EntityType<?>>, TagAppender> tags = new LinkedHashMap<>();

    /**
     * modId and helper are unused here, unlike in NeoForge's provider.
     */
    public EntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);
    protected TagAppender tag(TagKey<EntityType<?>> tag) { return tags.computeIfAbsent(tag, key -> new TagAppender(new ArrayList<>())); }

    @Override
    public void run() throws IOException {
        // Writes synchronously here and skips Minecraft's cache for unchanged files.
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<EntityType<?>>, TagAppender> tag : tags.entrySet()) {
            JsonArray values = new JsonArray();
            tag.getValue().types.forEach(type -> values.add(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString()));
            JsonObject json = new JsonObject();
            json.add("values", values);
            ResourceLocation id = tag.getKey().location();
            DataProvider.saveStable(json, output.getOutputFolder().resolve("data/" + id.getNamespace() + "/tags/entity_type/" + id.getPath() + ".json"));
        }
    }

    public record TagAppender(List<EntityType<?>> types) {
        public TagAppender add(EntityType<?> type) {
            types.add(type);
            return this;
        }
    }
}
