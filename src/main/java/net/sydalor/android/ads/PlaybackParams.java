/*
 * Mutable holder for a speed plus a width and height. It is filled either by the three-argument
 * constructor or by writing the public fields directly after using the empty constructor.
 */
package net.sydalor.android.ads;

public final class PlaybackParams {
    public PlaybackParams() {
    }

    public int height;
    public float speed;

    public int width;

    public PlaybackParams(float speed, int width, int height) {
        this.speed = speed;
        this.width = width;
        this.height = height;
    }
}
