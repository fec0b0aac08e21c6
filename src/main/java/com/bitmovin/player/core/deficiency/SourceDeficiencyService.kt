package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.event.SourceEvent

/** Reports a source's errors and warnings as events of that source. */
internal interface SourceDeficiencyService {
    fun emitSourceError(errorEvent: SourceEvent.Error)

    fun emitSourceWarning(warningEvent: SourceEvent.Warning)
}
