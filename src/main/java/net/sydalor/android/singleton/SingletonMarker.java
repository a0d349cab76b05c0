/*
 * Exposes one shared instance through INSTANCE, created when the class loads.
 */
package net.sydalor.android.singleton;

public final class SingletonMarker {

    public static final SingletonMarker INSTANCE = new SingletonMarker();
}
