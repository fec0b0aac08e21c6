/*
 * Impression payload for kotlinx serialization. The flagged field is @Transient, so it is left out
 * of the serialized form.
 */
package com.bitmovin.player.core.impression

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class ImpressionCallData(
    val version: String = "3.145.0",
    val domain: String,
    val key: String,
    val timestamp: Long? = null,
    val platform: String,
    private val type: String,
    @Transient
    val flagged: Boolean = false,
)
