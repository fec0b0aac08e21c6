/*
 * Turns DRM session manager errors into SourceEvent.Warning events on the given emitter. Each
 * error is first wrapped as deficiency data: HTTP-based when findHttpResponse returns a response,
 * exception-based otherwise. The exception type then picks the warning code and message.
 */
package com.bitmovin.player.core.drm3

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeysExpiredException
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.deficiency.ExceptionDeficiencyData
import com.bitmovin.player.core.deficiency.HttpDeficiencyData
import com.bitmovin.player.core.deficiency.findHttpResponse
import com.bitmovin.player.core.dispatch.ObservableListener

internal class DrmSessionErrorListener(
    private val eventEmitter: ObservableListener
) : DrmSessionEventListener {
    override fun onDrmSessionManagerError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        error: Exception
    ) {
        // Computed before the type check so that every warning, whichever branch emits it, carries
        // the same deficiency data; in the HTTP case the original error stays attached as the
        // cause.
        val httpResponseException = error.findHttpResponse()
        val deficiencyData = if (httpResponseException != null) {
            HttpDeficiencyData(
                response = httpResponseException,
                cause = error
            )
        } else {
            ExceptionDeficiencyData(error)
        }

        // Branches are tried in order and only the first match emits, so exactly one warning is
        // sent per error, and a subclass of an earlier type never reaches a later branch.
        when (error) {
            is MediaDrmCallbackException -> {
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.DrmRequestFailed,
                        "Network error while getting DRM license.",
                        deficiencyData
                    )
                )
            }
            is HttpDataSource.InvalidResponseCodeException -> {
                // Adds the HTTP status code and message to the text; for example, a 403 with
                // message Forbidden gives "ResponseCode: 403, ResponseMessage: Forbidden".
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.DrmRequestFailed,
                        "Network error while getting DRM license. ResponseCode: ${error.responseCode}, ResponseMessage: ${error.responseMessage}",
                        deficiencyData
                    )
                )
            }
            is KeysExpiredException -> {
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.DrmKeyExpired,
                        "DRM Keys expired.",
                        deficiencyData
                    )
                )
            }
            else -> {
                // Only ExoPlaybackException exposes an errorCode, so all other errors get the
                // plain message.
                val message = if (error is ExoPlaybackException) {
                    "General DRM Error (internal code ${error.errorCode})"
                } else {
                    "General DRM Error"
                }

                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.DrmGeneral,
                        message,
                        deficiencyData
                    )
                )
            }
        }
    }
}
