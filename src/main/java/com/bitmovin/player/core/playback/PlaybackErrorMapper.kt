/*
 * Translates media3 PlaybackException error codes into the player's own SourceErrorCode and
 * PlayerErrorCode values, walks chains of decoder-initialization fallback failures, and gathers
 * diagnostic details about a failure into an ordered map. The two mappers are independent. One
 * covers I/O, parsing and DRM codes, and the other covers audio-track, decoder and timeout codes.
 * Any code a mapper does not list becomes that mapper's General value. getErrorDetails needs only
 * the exception to be present; the diagnostic text, codec info and format may all be null.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_UNSPECIFIED
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_NO_PERMISSION
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE
import androidx.media3.common.PlaybackException.ERROR_CODE_IO_UNSPECIFIED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
import androidx.media3.common.PlaybackException.ERROR_CODE_TIMEOUT
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode

/**
 * Most I/O codes collapse into Io, but network connection failure, connection timeout, bad HTTP
 * status and cleartext rejection each keep their own code. Decoder, audio-track and timeout codes
 * are not listed here, so they fall through to General.
 */
internal fun PlaybackException.toSourceErrorCode(): SourceErrorCode {
    return when (this.errorCode) {
        ERROR_CODE_IO_UNSPECIFIED,
        ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
        ERROR_CODE_IO_FILE_NOT_FOUND,
        ERROR_CODE_IO_NO_PERMISSION,
        ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE
        -> SourceErrorCode.Io

        ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
        -> SourceErrorCode.ConnectionFailed

        ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
        -> SourceErrorCode.ConnectionTimeout

        ERROR_CODE_IO_BAD_HTTP_STATUS
        -> SourceErrorCode.HttpStatusCode

        ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED
        -> SourceErrorCode.ClearTextConnection

        // Parsing failures report General, the same value unlisted codes get, whether the
        // container or the manifest is malformed or unsupported.
        ERROR_CODE_PARSING_CONTAINER_MALFORMED,
        ERROR_CODE_PARSING_MANIFEST_MALFORMED,
        ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
        ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
        -> SourceErrorCode.General

        ERROR_CODE_DRM_UNSPECIFIED,
        ERROR_CODE_DRM_CONTENT_ERROR,
        ERROR_CODE_DRM_SYSTEM_ERROR
        -> SourceErrorCode.DrmGeneral

        ERROR_CODE_DRM_SCHEME_UNSUPPORTED
        -> SourceErrorCode.DrmUnsupported

        // A failed provisioning step and a failed license acquisition both count as a failed DRM
        // request.
        ERROR_CODE_DRM_PROVISIONING_FAILED,
        ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
        -> SourceErrorCode.DrmRequestFailed

        ERROR_CODE_DRM_DISALLOWED_OPERATION
        -> SourceErrorCode.DrmDisallowedOperation

        // A revoked device is reported the same way as an expired license.
        ERROR_CODE_DRM_DEVICE_REVOKED,
        ERROR_CODE_DRM_LICENSE_EXPIRED
        -> SourceErrorCode.DrmKeyExpired

        else -> SourceErrorCode.General
    }
}

/**
 * The chain of fallback decoder initialization failures, starting with the direct fallback of this one.
 */
internal val DecoderInitializationException.fallbackList: List<DecoderInitializationException>
    get() {
        // generateSequence starts at the direct fallback and follows each link until it reaches
        // null, so the list is empty when there is no direct fallback. For a chain A to B to C,
        // reading this on A yields [B, C]; A itself is not included.
        return generateSequence(fallbackDecoderInitializationException) { it.fallbackDecoderInitializationException }.toList()
    }

/**
 * Declared as a property, so every read recomputes the mapping from errorCode.
 */
internal val PlaybackException.toPlayerErrorCode: PlayerErrorCode
    get() {
        return when (this.errorCode) {
            // Audio-track init and write failures share DecoderGeneral with decoder query failure.
            ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
            ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> PlayerErrorCode.DecoderGeneral
            ERROR_CODE_DECODER_INIT_FAILED -> PlayerErrorCode.DecoderInitialization
            ERROR_CODE_DECODER_QUERY_FAILED -> PlayerErrorCode.DecoderGeneral
            ERROR_CODE_DECODING_FAILED -> PlayerErrorCode.DecodingFailed
            ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> PlayerErrorCode.DecodingExceedsCapabilities
            ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> PlayerErrorCode.DecodingUnsupported
            // Reclaimed decoding resources are reported as DecodingFailed, like an actual decode
            // error.
            ERROR_CODE_DECODING_RESOURCES_RECLAIMED -> PlayerErrorCode.DecodingFailed
            ERROR_CODE_TIMEOUT -> PlayerErrorCode.Timeout
            else -> PlayerErrorCode.General
        }
    }

internal fun getErrorDetails(
    cause: Exception,
    diagnosticInfo: String?,
    mediaCodecInfo: MediaCodecInfo?,
    format: Format?
): LinkedHashMap<String, Any?> {
    // linkedMapOf keeps insertion order, so the details appear in the order they are written
    // below. Any value may be null when the message, codec info or format is absent.
    val details = linkedMapOf<String, Any?>()

    details["error"] = cause.message
    details["diagnostic_info"] = diagnosticInfo
    details["codec_name"] = mediaCodecInfo?.name
    // MimeTypes.isVideo returns false for a null MIME type. Missing codec info, or any non-video
    // codec, is therefore labelled audio.
    details["type"] = if (MimeTypes.isVideo(mediaCodecInfo?.mimeType)) "video" else "audio"
    details["secure"] = mediaCodecInfo?.secure
    details["tunneling"] = mediaCodecInfo?.tunneling
    details["software"] = mediaCodecInfo?.softwareOnly
    details["hardware"] = mediaCodecInfo?.hardwareAccelerated
    details["vendor"] = mediaCodecInfo?.vendor

    // This nested map is always present. When format is null, all four of its entries are null.
    details["quality"] = mapOf(
        "name" to format?.codecs,
        "bitrate" to format?.bitrate,
        "peak_bitrate" to format?.peakBitrate,
        "mimeType" to format?.containerMimeType
    )

    // Stored as the capabilities object's toString text, or null.
    details["capabilities"] = mediaCodecInfo?.capabilities?.toString()

    // Only the frames of this exception are recorded, one per line; its causes are not followed.
    details["stack_trace"] = cause.stackTrace.joinToString(separator = "\n")

    return details
}
