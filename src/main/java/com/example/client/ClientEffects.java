package com.example.client;

/**
 * Manages client-side visual effects (specifically a red pulse overlay).
 */
public class ClientEffects {

    // Intensidad actual del pulso
    private static float redPulseIntensity = 0.0f;

    // Control interno
    private static int pulseTickCounter = 0;
    /**
     * Ticks since the effect started; the effect stops once this reaches EFFECT_DURATION.
     */
    private static int effectTimer = 0;

    /**
     * At 20 ticks per second, 500 ticks is 25 seconds; with PULSE_SPEED of 60 that gives about 8.3
     * pulses.
     */
    private static final int EFFECT_DURATION = 500; // 25 segundos
    private static final int PULSE_SPEED = 60;      // 3 segundos por pulso

    private static boolean isActive = false;

    /**
     * Llamado cada tick del cliente
     */
    public static void clientTick() {

        if (isActive) {
            effectTimer++;
            pulseTickCounter++;

            // This check runs before the intensity is computed, so the final tick leaves the
            // intensity at 0 and does not set a new value.
            if (effectTimer >= EFFECT_DURATION) {
                stopRedPulse();
                return;
            }

            // Intensity is max(0, sin(2π·t/60)·0.8). It is positive only in the first 30 ticks of
            // each cycle, peaks at 0.8 at tick 15, and stays 0 for ticks 30 to 59.
            float progress = (float) pulseTickCounter / PULSE_SPEED;

            redPulseIntensity =
                    (float) Math.max(
                            0,
                            Math.sin(progress * Math.PI * 2) * 0.8f
                    );
        }
    }

    /**
     * Inicia el efecto
     */
    public static void startRedPulse() {
        // Calling this again while the effect is running restarts both the duration and the pulse
        // phase from zero.
        isActive = true;
        effectTimer = 0;
        pulseTickCounter = 0;
    }

    /**
     * Stops the effect
     */
    public static void stopRedPulse() {
        // pulseTickCounter is not reset here; startRedPulse resets it before the next run.
        isActive = false;
        redPulseIntensity = 0.0f;
        effectTimer = 0;
    }

    /**
     * Devuelve la intensidad actual del pulso
     */
    public static float getRedPulseIntensity() {
        return redPulseIntensity;
    }
}
