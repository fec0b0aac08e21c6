package com.bitmovin.player.api.metadata.emsg

import com.bitmovin.player.api.metadata.Metadata

/** A DASH event message (emsg box or manifest event); [durationMs] null when unknown. */
data class EventMessage(
    val schemeIdUri: String,
    val value: String,
    val durationMs: Long?,
    val id: Long,
    val messageData: ByteArray,
) : Metadata.Entry {
    override val type: String get() = TYPE

    companion object {
        const val TYPE = "EMSG"
    }
}
