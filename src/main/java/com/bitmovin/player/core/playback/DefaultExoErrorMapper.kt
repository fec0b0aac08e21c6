/*
 * Converts an ExoPlaybackException into a player or source ErrorEvent in two steps: a
 * type-specific builder produces an ErrorDetails record, and createErrorEvent passes it to the
 * DeficiencyFactory depending on whether its code is a SourceErrorCode or a PlayerErrorCode.
 * Source, renderer and unexpected exceptions each have a builder, while any other type, or a code
 * of neither kind, yields null. Renderer errors are refined into DRM, decoder-initialization and
 * decoder records, the decoder ones carrying codec diagnostics. Messages fall back to the internal
 * code text when the underlying message is null or blank.
 */
package com.bitmovin.player.core.playback

import android.media.MediaCodec
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.core.deficiency.DeficiencyFactory
import com.bitmovin.player.core.deficiency.rootCause
import com.bitmovin.player.core.deficiency.toDeficiencyData

internal class DefaultExoErrorMapper(
    private val deficiencyFactory: DeficiencyFactory
) : ExoErrorMapper {

    override fun toErrorEvent(exoError: ExoPlaybackException): ErrorEvent? {
        // A null record for an unhandled type also skips createErrorEvent through the safe call.
        return when (exoError.type) {
            ExoPlaybackException.TYPE_SOURCE -> createSourceRecord(exoError)
            ExoPlaybackException.TYPE_RENDERER -> createRendererRecord(exoError)
            ExoPlaybackException.TYPE_UNEXPECTED -> createUnexpectedRecord(exoError)
            else -> null
        }?.let { createErrorEvent(it) }
    }

    private fun createErrorEvent(details: ErrorDetails): ErrorEvent? {
        // The runtime type of the code picks the factory method, so a renderer-side DRM failure
        // carrying a SourceErrorCode is reported as a source error.
        return when (val errCode = details.errorCode) {
            is SourceErrorCode -> {
                deficiencyFactory.createSourceError(
                    errorCode = errCode,
                    origin = details.payload,
                    data = details.deficiencyData,
                    details.message
                )
            }
            is PlayerErrorCode -> {
                deficiencyFactory.createPlayerError(
                    errorCode = errCode,
                    origin = details.payload,
                    data = details.deficiencyData,
                    details.message
                )
            }
            else -> null
        }
    }

    private fun createSourceRecord(exoError: ExoPlaybackException): ErrorDetails {
        // The message comes from the root cause while the payload is the sourceException; among
        // these builders only this one sets deficiencyData.
        val error = exoError.rootCause()
        return ErrorDetails(
            errorCode = exoError.toSourceErrorCode(),
            payload = exoError.sourceException,
            message = error.message.takeIf { !it.isNullOrBlank() } ?: exoError.describeInternalCode(),
            deficiencyData = toDeficiencyData(exoError)
        )
    }

    private fun createRendererRecord(exoError: ExoPlaybackException): ErrorDetails {
        val error = exoError.rendererException.rootCause()
        val rendererError = exoError.rendererException
        val errorCode = exoError.toPlayerErrorCode

        // A CryptoException at the root cause wins over the type of the renderer exception itself;
        // the decoder checks look at the direct renderer exception, not its root cause.
        return when (error) {
            is MediaCodec.CryptoException -> {
                createCryptoRecord(exoError, error)
            }
            else -> {
                when (rendererError) {
                    is MediaCodecRenderer.DecoderInitializationException -> {
                        createDecoderInitRecord(exoError, rendererError)
                    }
                    is MediaCodecDecoderException -> {
                        createDecoderRecord(exoError, rendererError)
                    }
                    else -> {
                        ErrorDetails(
                            errorCode = errorCode,
                            payload = error,
                            message = error.message.takeIf { !it.isNullOrBlank() } ?: exoError.describeInternalCode()
                        )
                    }
                }
            }
        }
    }

    private fun createUnexpectedRecord(e: ExoPlaybackException): ErrorDetails {
        return ErrorDetails(
            errorCode = e.toPlayerErrorCode,
            payload = e.unexpectedException,
            message = e.unexpectedException.rootCause().message.takeIf { !it.isNullOrBlank() }
                ?: e.describeInternalCode()
        )
    }

    private fun createCryptoRecord(
        exoError: ExoPlaybackException,
        cryptoException: MediaCodec.CryptoException
    ): ErrorDetails {
        // Only ERROR_KEY_EXPIRED maps to DrmKeyExpired; every other crypto error code becomes
        // DrmGeneral.
        val errorCode = if (cryptoException.errorCode == MediaCodec.CryptoException.ERROR_KEY_EXPIRED) {
            SourceErrorCode.DrmKeyExpired
        } else {
            SourceErrorCode.DrmGeneral
        }

        return ErrorDetails(
            errorCode = errorCode,
            payload = cryptoException,
            message = cryptoException.message.takeIf { !it.isNullOrBlank() } ?: exoError.describeInternalCode(),
        )
    }

    private fun createDecoderRecord(
        exoError: ExoPlaybackException,
        decoderError: MediaCodecDecoderException
    ): ErrorDetails {
        // The diagnostics map is both the record's payload and the source of the type and
        // codec_name entries used in the message.
        val info = getErrorDetails(
            cause = decoderError,
            diagnosticInfo = decoderError.diagnosticInfo,
            mediaCodecInfo = decoderError.codecInfo,
            format = exoError.rendererFormat
        )

        // Joins the type and codec_name entries; a missing entry shows up as the text null.
        val message = buildString {
            val type = info["type"]
            val codecName = info["codec_name"]
            append("$type decoder $codecName")
        }

        // Replace the generic error code with DecoderGeneral
        val errCode = exoError.toPlayerErrorCode
            .takeIf { it != PlayerErrorCode.General }
            ?: PlayerErrorCode.DecoderGeneral
        return ErrorDetails(
            errorCode = errCode,
            info,
            message
        )
    }

    private fun createDecoderInitRecord(
        exoError: ExoPlaybackException,
        decoderInitException: MediaCodecRenderer.DecoderInitializationException
    ): ErrorDetails {
        val info = getErrorDetails(
            cause = decoderInitException,
            diagnosticInfo = decoderInitException.diagnosticInfo,
            mediaCodecInfo = decoderInitException.codecInfo,
            format = exoError.rendererFormat
        )

        // Fallback entries without codecInfo are dropped, and each remaining one becomes a map of
        // name, software-only and hardware-accelerated flags.
        val fallbackList = decoderInitException.fallbackList
            .mapNotNull { it.codecInfo }
            .map {
                mapOf(
                    "name" to it.name,
                    "software" to it.softwareOnly,
                    "hardware" to it.hardwareAccelerated
                )
            }
        // The map is written to here, so it must be mutable; these two keys end up in the payload
        // next to the diagnostics.
        info["secure_decoder_required"] = decoderInitException.secureDecoderRequired
        info["fallback_decoders"] = fallbackList

        val message = buildString {
            val type = info["type"]
            val codecName = info["codec_name"]
            append("$type decoder $codecName")
            // For example, two usable fallback entries append ", attempted to use 2 fallback
            // decoders"; with none, nothing is appended.
            if (fallbackList.isNotEmpty()) {
                append(", attempted to use ${fallbackList.size} fallback decoders")
            }
        }

        // Replace the generic error code with DecoderGeneral
        val errCode = exoError.toPlayerErrorCode
            .takeIf { it != PlayerErrorCode.General }
            ?: PlayerErrorCode.DecoderGeneral
        return ErrorDetails(
            errorCode = errCode,
            info,
            message
        )
    }

    /**
     * For example, an errorCode of 5000 yields "(internal code 5000)".
     */
    private fun ExoPlaybackException.describeInternalCode() = "(internal code ${this.errorCode})"

}
