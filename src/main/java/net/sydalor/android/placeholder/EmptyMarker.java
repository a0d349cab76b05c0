/*
 * Declares an empty, final class that has no members and no behavior.
 */
package net.sydalor.android.placeholder;

public final class EmptyMarker {}
