/*
 * Each helper builds a PlayerEvent.Warning with its fixed warning code and the caller's message,
 * then sends it through the receiver's emit.
 */
package com.bitmovin.player.core.dispatch

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent

internal fun DispatchListener.emitIncorrectApiUsage(message: String) {
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.IncorrectApiUsage,
            message
        )
    )
}

internal fun DispatchListener.emitContextuallyUnsupported(message: String) {
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.FeatureContextuallyUnsupported,
            message
        )
    )
}
