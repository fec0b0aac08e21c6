package uy.com.tordevel.core.common.remote

import io.ktor.client.HttpClient
import java.io.Closeable

/**
 * Closing forces the lazy HttpClient into existence if nothing used it yet, and then closes it.
 */
abstract class ApiClient : Closeable {
    val client: HttpClient by lazy { HttpClient() }
    override fun close() {
        // This is the only place the shared client is closed, so subclasses must close the
        // ApiClient itself.
        client.close()
    }
}
