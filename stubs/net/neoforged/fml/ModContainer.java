// NeoForge stand-in.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    /**
     * Ignores the config type.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) { configs.put(fileName, spec); }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
