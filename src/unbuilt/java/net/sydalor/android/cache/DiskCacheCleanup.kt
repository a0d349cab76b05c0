package net.sydalor.android.cache

import coil.disk.DiskLruCache
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import okio.blackholeSink
import okio.buffer

// Background cleanup job for the cache; failures are recorded on the cache instead of being thrown.
fun DiskCacheCleanup(cache: DiskLruCache): suspend CoroutineScope.() -> Unit = cleanup@{
    // Holding the cache's monitor makes the state check and both steps one unit for any other code
    // that locks the same cache.
    synchronized(cache) {
        // If the cache isn't initialized or is already closed, do nothing.
        if (!cache.o || cache.p) return@cleanup

        try {
            cache.g()
        } catch (e: IOException) {
            // A failure here is only recorded, and the journal step below still runs.
            cache.q = true
        }

        // Rebuild the journal when required; on failure, further writes go to a sink that discards them.
        try {
            if (cache.journalRewriteRequired()) cache.i()
        } catch (e: IOException) {
            cache.r = true
            cache.m = blackholeSink().buffer()
        }
    }
}
