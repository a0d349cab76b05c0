package com.torneren.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the app's remote content server (app configuration, widget data), which this build cannot
 * reach: a small HTTP server on this machine's loopback that serves the files under [root] by path
 * (GET /config -> root/config.json). The app is pointed at it by its feature-domain setting
 * (ApiModeStore.setFeatureDomain).
 */
class ContentServer(private val root: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path.trim('/') + ".json")
            val body = if (exchange.requestMethod == "GET" && file.isFile && file.canonicalPath.startsWith(root.canonicalPath)) file.readBytes() else null
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    /** The base URL the app's feature-domain setting takes. */
    val url: String
        get() = "http://${server.address.hostString}:${server.address.port}"

    override fun close() = server.stop(0)
}
