// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** Keeps each particle it is asked to draw. */
public class ClientLevel extends Level {
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ClientLevel() { super(true); }
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) { particles.add(particle); }
}
