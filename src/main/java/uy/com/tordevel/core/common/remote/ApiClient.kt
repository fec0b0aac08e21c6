package uy.com.tordevel.core.common.remote

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.io.Closeable
import kotlinx.serialization.json.Json

/**
 * The HTTP client of the commerce APIs, which send and answer JSON that the callers read into their models
 * (keys the models do not name are skipped). Closing forces the lazy HttpClient into existence if nothing
 * used it yet, and then closes it.
 */
abstract class ApiClient : Closeable {
    val client: HttpClient by lazy { HttpClient { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } } }
    override fun close() {
        // This is the only place the shared client is closed, so subclasses must close the
        // ApiClient itself.
        client.close()
    }
}
