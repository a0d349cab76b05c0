/*
 * Registers the video detail content mapper, built anew for each lookup.
 */
package com.torneren.android.app.di

import com.torneren.android.app.videoplayer.DetailContentMapper
import org.koin.dsl.module

/** The video player's helpers. */
val videoPlayerModule = module {
    factory { DetailContentMapper(get()) }
}
