package app.client

import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.plugins.HttpTimeoutCapability
import kotlin.reflect.typeOf

/**
 * Declares the typed attribute key under which engine capabilities are stored, and the set of
 * capabilities offered.
 */
object EngineCapabilities {

    val engineCapabilitiesKey: io.ktor.util.AttributeKey<Map<HttpClientEngineCapability<*>, Any>> = io.ktor.util.AttributeKey(
        "EngineCapabilities", io.ktor.util.reflect.TypeInfo(
            Map::class,
            try {
                typeOf<Map<HttpClientEngineCapability<*>, Any>>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    /**
     * The timeout capability is the only entry.
     */
    val supportedCapabilitySet: Set<HttpClientEngineCapability<*>> = setOf(HttpTimeoutCapability)

}
