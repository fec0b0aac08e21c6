/*
 * Reports source deficiencies: reportSourceWarning builds a warning event through the
 * DeficiencyFactory and routes it through emitSourceWarning. Both emit methods forward events
 * unchanged to the observable listener.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dispatch.ObservableListener

internal class SourceDeficiencyEmitter(
    private val deficiencyFactory: DeficiencyFactory,
    private val eventEmitter: ObservableListener,
) : SourceDeficiencyService {

    /**
     * There is no error counterpart, so source errors arrive prebuilt through emitSourceError.
     */
    fun reportSourceWarning(
        warningCode: SourceWarningCode,
        data: DeficiencyData?,
        vararg replacements: String,
    ) {
        val warningEvent = deficiencyFactory.createSourceWarning(
            warningCode = warningCode,
            data = data,
            *replacements,
        )
        emitSourceWarning(warningEvent)
    }

    override fun emitSourceError(errorEvent: SourceEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    override fun emitSourceWarning(warningEvent: SourceEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }
}
