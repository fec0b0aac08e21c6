/*
 * Decoded section layouts: single sections hold one FESectionLayout, while categories,
 * subscriptions, providers and profiles map string keys to layouts.
 */
package fe.model

import kotlinx.serialization.Serializable

@Serializable
data class FESectionsLayout(
    val categories: Map<String, FESectionLayout>? = null,
    val movies: FESectionLayout? = null,
    val tvShows: FESectionLayout? = null,
    val kids: FESectionLayout? = null,
    val subscription: FESectionLayout? = null,
    val subscriptions: Map<String, FESectionLayout>? = null,
    val providers: Map<String, FESectionLayout>? = null,
    val profiles: Map<String, FESectionLayout>? = null,
    val specialEvent: FESectionLayout? = null
)
