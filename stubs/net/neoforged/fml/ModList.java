// NeoForge stand-in.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    final Map<String, ModContainer> containers = new HashMap<>();

    public static ModList get() { return INSTANCE; }
    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(containers.get(modId)); }
}
