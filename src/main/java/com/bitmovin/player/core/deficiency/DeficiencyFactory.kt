/*
 * Declares one builder for each kind of event: player errors, source errors and source warnings.
 * Each builder takes its code, optional DeficiencyData such as ExceptionDeficiencyData or
 * HttpDeficiencyData, and any number of replacement strings; only the two error builders also take
 * an origin.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** Builds the player's and the sources' error and warning events, with the code's message. */
internal interface DeficiencyFactory {
    fun createPlayerError(
        errorCode: PlayerErrorCode,
        origin: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ): PlayerEvent.Error

    fun createSourceError(
        errorCode: SourceErrorCode,
        origin: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ): SourceEvent.Error

    /**
     * Unlike the two error builders, a warning builder takes no origin argument.
     */
    fun createSourceWarning(
        warningCode: SourceWarningCode,
        data: DeficiencyData?,
        vararg replacements: String,
    ): SourceEvent.Warning
}
