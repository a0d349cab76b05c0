package com.elnefen.android.hub

/** The tag a class logs under: its simple name. */
val Any.LOG_TAG: String
    get() = this::class.java.simpleName

/** A null list reads as empty. */
fun <T> makeSafe(list: List<T>?): List<T> = list ?: emptyList()
