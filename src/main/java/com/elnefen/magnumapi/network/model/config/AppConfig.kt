/*
 * Parses "WxH" strings into Int pairs, dropping malformed ones.
 */
package com.elnefen.magnumapi.network.model.config

import com.elnefen.android.hub.makeSafe

/**
 * Non-numeric parts are skipped, so "300x250" gives (300, 250) but "300x" gives null.
 */
fun String.convertToMrecSize(): Pair<Int, Int>? {
    return this.split("x")
        .mapNotNull { it.toIntOrNull() }
        .takeIf { it.size == 2 }?.let {
            it[0] to it[1]
        }
}

@JvmName("convertToMrecSizes")
fun List<String>?.convertToMrecSizes(): List<Pair<Int, Int>> =
    makeSafe(this)
        .mapNotNull { it.convertToMrecSize() }
