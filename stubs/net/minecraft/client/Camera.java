// Stand-in for Minecraft's Camera: only its yaw.
package net.minecraft.client;

public class Camera {
    private float yRot;

    public float m_90590_() { return yRot; }

    /** Stand-in: set by the client each tick. */
    public void setYRot(float yRot) { this.yRot = yRot; }
}
