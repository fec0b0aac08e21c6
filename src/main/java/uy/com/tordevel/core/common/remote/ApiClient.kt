package uy.com.tordevel.core.common.remote

import config.AppConfig
import java.io.Closeable

/**
 * Closing forces the lazy AppConfig into existence if nothing used it yet, and then closes it.
 */
abstract class ApiClient : Closeable {
    private val client: AppConfig by lazy { AppConfig() }
    override fun close() {
        // This is the only place the private client is closed, so subclasses must close the
        // ApiClient itself.
        client.close()
    }
}
