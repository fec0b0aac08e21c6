/*
 * Reports player deficiencies: reportPlayerError builds an error event through the
 * DeficiencyFactory and hands it to emitPlayerError. Both emit methods pass events unchanged to
 * the dispatch listener.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener

internal class PlayerDeficiencyEmitter(
    private val deficiencyFactory: DeficiencyFactory,
    private val eventEmitter: DispatchListener,
) : DeficiencyService {

    /**
     * There is no warning counterpart, so warnings must be built elsewhere and passed to
     * emitPlayerWarning.
     */
    fun reportPlayerError(
        errorCode: PlayerErrorCode,
        origin: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ) {
        val errorEvent = deficiencyFactory.createPlayerError(
            errorCode = errorCode,
            origin = origin,
            data = data,
            *replacements,
        )
        emitPlayerError(errorEvent)
    }

    override fun emitPlayerError(errorEvent: PlayerEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    override fun emitPlayerWarning(warningEvent: PlayerEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }
}
