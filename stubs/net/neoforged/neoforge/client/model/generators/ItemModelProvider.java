// NeoForge stand-in.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Writes assets/<modid>/models/item/<name>.json for each model. */
public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, JsonObject> models = new LinkedHashMap<>();

    /**
     * Texture existence is not checked; NeoForge's helper checks it.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    public void basicItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        JsonObject textures = new JsonObject();
        textures.addProperty("layer0", id.getNamespace() + ":item/" + id.getPath());
        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:item/generated");
        model.add("textures", textures);
        models.put(id.getPath(), model);
    }

    @Override
    public void run() throws IOException {
        registerModels();
        for (Map.Entry<String, JsonObject> model : models.entrySet()) {
            DataProvider.saveStable(model.getValue(), output.getOutputFolder().resolve("assets/" + modid + "/models/item/" + model.getKey() + ".json"));
        }
    }
}
