package com.torneren.android.app.data

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

private const val TIMEOUT_MS = 10_000

/**
 * GETs [path] from the content server this setting names (its feature domain): the body, or null when the
 * server answers anything but 200. A network failure throws IOException.
 */
@Throws(IOException::class)
fun ApiModeStore.fetchContent(path: String): String? {
    val connection = URL(getFeatureDomain().trimEnd('/') + path).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
        return connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        connection.disconnect()
    }
}
