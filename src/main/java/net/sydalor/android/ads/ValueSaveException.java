package net.sydalor.android.ads;

/** The error logged when a value cannot be saved. */
public final class ValueSaveException extends Exception {
    public ValueSaveException(String message) {
        super(message);
    }
}
