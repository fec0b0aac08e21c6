/*
 * Turns stored bytes back into an OfflineContent by trying three formats in turn: a JSON surrogate
 * that keeps its callbacks as parceled bytes, a whole parceled object, and plain JSON. deserialize
 * is the entry point, and any exception moves it on to the next format. Only when all three fail
 * does it throw an IllegalStateException, with the surrogate error as the cause and the other two
 * added as suppressed. The surrogate path also puts the stored Widevine callbacks back onto the
 * source config's DRM setup.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.dispatch2.Dispatchers
import com.bitmovin.player.core.offline4.OfflineContentCreator
import com.bitmovin.player.core.license.OfflineCallbacksCreators
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.util.ParcelUtil

import kotlinx.serialization.decodeFromString

// Tries the surrogate format first, then the parceled format, then plain JSON.
fun ByteArray.deserialize(): OfflineContent {
    return try {
        deserializeWithOfflineContentSurrogate()
    } catch (recreationException: Exception) {
        try {
            deserializeParceled(this)
        } catch (parcelableException: Exception) {
            try {
                deserializeJson(this)
            } catch (jsonException: Exception) {
                throw IllegalStateException(
                    "Could not recreated/deserialize OfflineContent from stored data",
                    recreationException,
                ).also { deserializationException ->
                    deserializationException.addSuppressed(parcelableException)
                    deserializationException.addSuppressed(jsonException)
                }
            }
        }
    }
}

internal fun ByteArray.deserializeWithOfflineContentSurrogate(): OfflineContent {
    val jsonDecoder = Dispatchers.ioDispatcher()

    // decodeToString reads the bytes as UTF-8 and replaces malformed sequences instead of failing,
    // so bad bytes surface as a JSON decoding error.
    val contentSurrogate = jsonDecoder.decodeFromString<OfflineContentSurrogate>(
        string = decodeToString(),
    )

    // A failure to unparcel the callbacks is swallowed, so the content is still returned, but with
    // no resource identifier callback and no Widevine callbacks.
    val offlineContentCallbacks = runCatching {
        ParcelUtil.unmarshall(
            contentSurrogate.parceledCallbacks.data,
            OfflineCallbacksCreators.getOfflineContentCallbacksCreator(),
        )
    }.getOrNull()

    val widevineCallbacks = offlineContentCallbacks?.drmCallbacks?.widevine
    if (widevineCallbacks != null) {
        // The callbacks are set only when the DRM config is a WidevineConfig; for any other
        // config, or none, the as? cast gives null and they are dropped.
        val widevineConfig = contentSurrogate.sourceConfig.drmConfig as? WidevineConfig
        widevineConfig?.apply {
            prepareMessageCallback = widevineCallbacks.prepareMessageCallback
            prepareLicenseCallback = widevineCallbacks.prepareLicenseCallback
        }
    }

    return OfflineContent(
        contentSurrogate.contentId,
        contentSurrogate.rootFolder,
        contentSurrogate.sourceConfig,
        offlineContentCallbacks?.resourceIdentifierCallback,
    )
}

/**
 * Expects the bytes to be one whole OfflineContent in parcel form, as read by
 * OfflineContentCreator.
 */
private fun deserializeParceled(contentBytes: ByteArray): OfflineContent {
    return ParcelUtil.unmarshall(contentBytes, OfflineContentCreator)
}

/**
 * Reads the bytes as UTF-8 text and decodes them straight into OfflineContent.
 */
private fun deserializeJson(contentBytes: ByteArray): OfflineContent {
    return Dispatchers.defaultDispatcher().decodeFromString(
        string = contentBytes.decodeToString(),
    )
}
