// Stand-in for NeoForge's loader, and the start: loads the mod as FML does, then runs a server world or a data run.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final ModContainer container = new ModContainer();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    public final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
    private final Path configDir;

    /** Loads the mod whose neoforge.mods.toml is on the class path, from the classes beside it. */
    public ModLoader(Path gameDir, Dist dist) throws Exception {
        URL modsToml = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
        // Only the first mods entry is loaded; FML loads every mod the file lists.
        String modId = TomlFormat.instance().createParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        ModList.get().containers.put(modId, container);
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (String name : files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class")).toList()) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, ModLoader.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            // Needs exactly an (IEventBus, ModContainer) constructor; FML also accepts other
            // argument sets.
            if (mod != null && mod.value().equals(modId)) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber without modid is skipped; FML gives it the mod of its jar.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) subscribe(type, subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS);
        }
        // One RegisterEvent for all registries; NeoForge posts one per registry.
        modBus.post(new RegisterEvent());
        configDir = gameDir.resolve("config");
        loadConfigs();
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            renderers.putAll(modBus.post(new EntityRenderersEvent.RegisterRenderers()).providers);
        }
        // Only these two tabs are built.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.INGREDIENTS, CreativeModeTabs.FOOD_AND_DRINKS)) {
            tabs.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        }
    }

    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> type, IEventBus bus) {
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            bus.addListener(eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** Reads the mod's configs from config/, as NeoForge does at load and when a file changes. */
    public void loadConfigs() throws IOException {
        for (Map.Entry<String, ModConfigSpec> config : container.configs.entrySet()) config.getValue().load(configDir.resolve(config.getKey()));
    }

    /** The data run: posts GatherDataEvent and runs the providers into the folder. */
    public void runData(Path output) throws IOException {
        modBus.post(new GatherDataEvent(new DataGenerator(output))).getGenerator().run();
    }

    /** Arguments: --data FOLDER, or the tick count (24000) and the entity ids to place two blocks apart (cow wolf). */
    public static void main(String[] args) throws Exception {
        ModLoader loader = new ModLoader(Path.of("run"), Dist.CLIENT);
        if (args.length == 2 && args[0].equals("--data")) {
            loader.runData(Path.of(args[1]));
            return;
        }
        List<String> ids = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : List.of("cow", "wolf");
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            Entity entity = EntityType.byString(id).orElseThrow(() -> new IllegalArgumentException("Unknown entity " + id)).create(level);
            entity.moveTo(2 * i, 64, 0, 0, 0);
            level.addFreshEntity(entity);
        }
        List<Entity> seen = report(List.of(), level, 0);
        for (int i = args.length > 0 ? Integer.parseInt(args[0]) : 24000; i > 0; i--) {
            long tick = level.getGameTime();
            level.tick();
            seen = report(seen, level, tick);
        }
    }

    private static List<Entity> report(List<Entity> seen, ServerLevel level, long tick) {
        List<Entity> now = List.copyOf(level.getAllEntities());
        now.stream().filter(e -> !seen.contains(e)).forEach(e -> print("added", e, tick));
        seen.stream().filter(e -> !now.contains(e)).forEach(e -> print("removed", e, tick));
        return now;
    }

    private static void print(String what, Entity entity, long tick) {
        System.out.printf("tick %d: %s %s at (%.2f, %.2f, %.2f)%n", tick, what,
                BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.getX(), entity.getY(), entity.getZ());
    }
}
