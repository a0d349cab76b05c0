/*
 * Declares three named states and holds no fields or behaviour of its own.
 */
package net.sydalor.android.ads;

public enum DiscardState {
    PASS_THROUGH,
    DISCARD_AFTER_NEXT_SAMPLE_METADATA,
    DISCARDING;
}
