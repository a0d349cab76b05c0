package net.sydalor.android.ads;

/** The error logged when a value cannot be saved. */
public final class b7 extends Exception {
    public b7(String message) {
        super(message);
    }
}
