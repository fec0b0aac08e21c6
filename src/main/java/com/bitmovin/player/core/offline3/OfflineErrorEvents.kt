/*
 * Forwards offline error events to an OfflineContentManagerListener, tagged with the source config
 * they belong to. Before forwarding, each event is converted to the public error type, keeping its
 * message and data unchanged.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineErrorEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.ManagedListener

private fun OfflineEvent.Error.toErrorEvent(): ErrorEvent {
    // Only DrmGeneral and DrmUnsupported are remapped, for example OfflineErrorCode.DrmGeneral
    // becomes a SourceEvent.Error with SourceErrorCode.DrmGeneral; every other code is reported as
    // an OfflineErrorEvent with the same code.
    return when (code) {
        OfflineErrorCode.DrmGeneral -> SourceEvent.Error(
            code = SourceErrorCode.DrmGeneral,
            message = message,
            data = data,
        )

        OfflineErrorCode.DrmUnsupported -> SourceEvent.Error(
            code = SourceErrorCode.DrmUnsupported,
            message = message,
            data = data,
        )

        else -> OfflineErrorEvent(
            code = code,
            message = message,
            data = data,
        )
    }
}

/**
 * Each OfflineEvent.Error that this managed listener dispatches is converted and passed to
 * listener.onError along with sourceConfig.
 */
internal fun ManagedListener.registerErrorListener(
    sourceConfig: SourceConfig,
    listener: OfflineContentManagerListener,
) {
    on(OfflineEvent.Error::class) { listener.onError(sourceConfig, it.toErrorEvent()) }
}
