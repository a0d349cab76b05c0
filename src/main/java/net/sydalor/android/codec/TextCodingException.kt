package net.sydalor.android.codec

import net.sydalor.android.graphics.CanvasStateHelper

/**
 * Exception thrown when a character encoding or decoding error occurs.
 */
class TextCodingException : IllegalArgumentException {
    constructor(message: String, kind: Int) : super(message)

    /**
     * Reports a lone surrogate; the message joins index and codePoint with two fixed fragments.
     */
    constructor(index: Int, codePoint: Int) : super(
        CanvasStateHelper.concat(index, codePoint, "Unpaired surrogate at index ", " of "),
    )
}
