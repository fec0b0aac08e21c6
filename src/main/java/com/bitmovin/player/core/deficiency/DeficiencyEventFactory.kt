/*
 * Builds player and source deficiency events. Each event carries a code, a message resolved
 * through the DeficiencyMessageProvider and optional DeficiencyData. Error events also carry an
 * origin, while source warnings do not.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/**
 * Default implementation of [DeficiencyFactory] that creates events with localized messages.
 *
 * @param deficiencyMessageProvider provider for deficiency messages.
 */
internal class DeficiencyEventFactory(
    private val deficiencyMessageProvider: DeficiencyMessageProvider,
) : DeficiencyFactory {

    /**
     * Each replacement fills the placeholder whose index matches its position, so ("x", "y") fills
     * {{0}} and {{1}}. A code with no mapped text gets an empty message.
     */
    override fun createPlayerError(
        errorCode: PlayerErrorCode,
        origin: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ) = PlayerEvent.Error(
        errorCode,
        deficiencyMessageProvider.getMessage(errorCode, *replacements),
        origin,
        deficiencyData = data,
    )

    override fun createSourceError(
        errorCode: SourceErrorCode,
        origin: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ) = SourceEvent.Error(
        errorCode,
        deficiencyMessageProvider.getMessage(errorCode, *replacements),
        origin,
        deficiencyData = data,
    )

    /**
     * The data argument is passed positionally here because the warning event has no origin
     * parameter.
     */
    override fun createSourceWarning(
        warningCode: SourceWarningCode,
        data: DeficiencyData?,
        vararg replacements: String,
    ) = SourceEvent.Warning(
        warningCode,
        deficiencyMessageProvider.getMessage(warningCode, *replacements),
        data,
    )
}
