/*
 * One decoded tracking entry; its type string selects the registered trigger.
 */
package com.bitmovin.player.api.advertising.interstitials.tracking

import kotlinx.serialization.Serializable

@Serializable
internal data class Tracking(
    val type: String,
    val urls: List<String>,
    val offset: Double? = null,
)
