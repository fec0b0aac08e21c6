package com.bitmovin.player.api.deficiency

/** An error the player or a source reports: its [code], a readable [message] and optional [data]. */
interface ErrorEvent {
    val code: ErrorCode
    val message: String
    val data: Any?
}
