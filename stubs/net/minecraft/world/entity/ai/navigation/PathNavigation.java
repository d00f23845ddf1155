// Minecraft stand-in.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

/** Walks the mob straight to its target, a quarter block a tick times the speed. */
public class PathNavigation {
    private final Mob mob;
    private double x, y, z, speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always true here; Minecraft returns false when no path exists.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        return true;
    }

    public void tick() {
        double dx = x - mob.getX(), dy = y - mob.getY(), dz = z - mob.getZ();
        double part = Math.min(1, 0.25 * speed / Math.sqrt(dx * dx + dy * dy + dz * dz));
        if (speed > 0) mob.moveTo(mob.getX() + dx * part, mob.getY() + dy * part, mob.getZ() + dz * part, mob.getYRot(), 0);
        if (part == 1) speed = 0;
    }
}
