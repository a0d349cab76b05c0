package com.torneren.android.app.utils

/** The content API environments the app can run against. */
private val MAGNUM_ENVS = setOf("prod", "stage", "dev")

val String.isValidMagnumEnv: Boolean
    get() = this in MAGNUM_ENVS
