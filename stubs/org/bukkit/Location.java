// Bukkit API stand-in.
package org.bukkit;

public class Location {
    private final double x, y, z;
    private final float yaw, pitch;
    /**
     * Bukkit's constructor also takes the world.
     */
    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
    @Override
    public String toString() {
        return x + " " + y + " " + z + " " + yaw + " " + pitch;
    }
}
