// Minecraft stand-in.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Only two types here.
     */
    public static final ParticleOptions SMOKE = new ParticleOptions() {}, MYCELIUM = new ParticleOptions() {};
}
