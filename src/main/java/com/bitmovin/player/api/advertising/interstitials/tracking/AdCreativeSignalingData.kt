package com.bitmovin.player.api.advertising.interstitials.tracking

import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so JSON missing any of them fails to decode. Only the first
 * payload entry is mapped.
 */
@Serializable
internal data class AdCreativeSignalingData(
    /**
     * The version number of the AdCreativeSignaling Specification that this metadata conforms to.
     */
    val version: Int,
    /**
     * The kind of data being conveyed in the payload.
     */
    val type: String,
    val payload: List<Payload>,
)
