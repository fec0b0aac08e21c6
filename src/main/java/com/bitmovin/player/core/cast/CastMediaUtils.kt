/*
 * Converts SourceConfig and RemoteControlConfig into the parts of a Cast MediaInfo: display
 * metadata, a JSON custom-data payload with DRM settings and credential flags, and the content id.
 * createCustomData builds a MediaInfoCustomData, and toJsonObject serializes it with
 * JsonProvider's kotlinx serializer before re-parsing it into the org.json JSONObject that the
 * Cast SDK takes. The DRM conversion maps Media3 DRM UUIDs to ContentProtectionSystem values. For
 * ClearKey it packs the keys into a base64 data URI in place of a license server URL.
 */
package com.bitmovin.player.core.cast

import android.net.Uri
import androidx.media3.common.C
import com.bitmovin.player.api.casting.GoogleCastMediaType
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.casting.data.caf.CafDrmConfig
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.casting.data.caf.MediaInfoCustomData
import com.bitmovin.player.core.drm.ContentProtectionSystem
import com.bitmovin.player.core.json.JsonProvider
import com.bitmovin.player.core.source.toBase64
import com.bitmovin.player.core.source.toJwk
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import org.json.JSONObject

internal object CastMediaUtils {

    /**
     * Creates a [MediaInfoCustomData] object from the given [SourceConfig] and [RemoteControlConfig].
     *
     * @param sourceConfig the source config which this is for
     * @param remoteControlConfig Config related the remote playback with Bitmovin Cast Receiver
     * @return a [MediaInfoCustomData] of the given source config
     */
    fun createCustomData(sourceConfig: SourceConfig, remoteControlConfig: RemoteControlConfig) = MediaInfoCustomData(
        drm = sourceConfig.drmConfig?.let {
            // The drm section is present only when the source has a drmConfig; an unknown DRM UUID
            // makes createDrmConfig throw, so this call throws as well.
            createDrmConfig(it, remoteControlConfig.sendDrmLicenseRequestsWithCredentials)
        },
        castSourceConfig = sourceConfig.metadata,
        options = CafSourceOptions(
            withCredentials = remoteControlConfig.sendSegmentRequestsWithCredentials,
            manifestWithCredentials = remoteControlConfig.sendManifestRequestsWithCredentials,
        ),
    )

    fun createMetadata(sourceConfig: SourceConfig, mediaType: GoogleCastMediaType): MediaMetadata {
        val mediaMetadata = MediaMetadata(mediaType.toMediaTypeId())
        // A missing title or description is written as an empty string rather than left out; a
        // poster image is added only when posterSource is set.
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, sourceConfig.title ?: "")
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, sourceConfig.description ?: "")
        sourceConfig.posterSource?.let {
            mediaMetadata.addImage(WebImage(Uri.parse(it)))
        }

        return mediaMetadata
    }

    fun toJsonObject(mediaInfoCustomData: MediaInfoCustomData?): JSONObject? =
        mediaInfoCustomData?.let {
            // The object is encoded to JSON text and then parsed by org.json, because the Cast
            // builder's setCustomData takes a JSONObject.
            JsonProvider.json.encodeToString(MediaInfoCustomData.serializer(), it).let(::JSONObject)
        }

    /**
     * This single value serves as the content id when loading and when matching queue items, so
     * changing it affects both.
     */
    fun getSourceUrl(sourceConfig: SourceConfig): String = sourceConfig.url

    /**
     * Builds the receiver-side DRM settings. Header entries with a null key are dropped, null
     * values become empty strings, and a null header map yields an empty map.
     */
    private fun createDrmConfig(
        drmConfig: DrmConfig,
        sendDrmLicenseRequestsWithCredentials: Boolean,
    ) = CafDrmConfig(
        system = when (drmConfig.uuid) {
            // Only these three UUIDs are accepted; any other value throws IllegalArgumentException
            // with the UUID in the message.
            C.WIDEVINE_UUID -> ContentProtectionSystem.Widevine
            C.CLEARKEY_UUID -> ContentProtectionSystem.Clearkey
            C.PLAYREADY_UUID -> ContentProtectionSystem.Playready
            else -> throw IllegalArgumentException("Unknown DRM system: ${drmConfig.uuid}")
        },
        licenseUrl = if (drmConfig is ClearKeyConfig) {
            // For ClearKey the keys go inline into the license URL; other systems use the
            // configured licenseUrl, or an empty string when there is none.
            createClearKeyLicenseUrl(drmConfig)
        } else {
            drmConfig.licenseUrl ?: ""
        },
        withCredentials = sendDrmLicenseRequestsWithCredentials,
        httpHeaders = drmConfig.httpHeaders?.entries
            ?.filter { it.key != null }
            ?.associate { it.key to (it.value ?: "") }
            ?: emptyMap(),
    )

    /**
     * Constructs a ClearKey license URL as a Base64 encoded JSON data URI.
     *
     * @param config the ClearKey configuration to construct the license URL from
     */
    private fun createClearKeyLicenseUrl(config: ClearKeyConfig): String {
        // Produces {"keys":[...]} with one element per ClearKey entry, each converted by toJwk in
        // entries' iteration order.
        val clearKeyJsonObject = buildJsonObject {
            put(
                "keys",
                buildJsonArray {
                    config.entries.forEach {
                        add(it.toJwk(""))
                    }
                },
            )
        }

        // The JSON text is turned into bytes and base64-encoded, giving a URL of the form
        // "data:application/json;base64," followed by the encoded JSON.
        val encodedBytes = clearKeyJsonObject.toString().toByteArray().toBase64()
        return "data:application/json;base64,$encodedBytes"
    }

    /**
     * The when is exhaustive over the enum, so adding a GoogleCastMediaType value will not compile
     * until it is mapped here.
     */
    private fun GoogleCastMediaType.toMediaTypeId(): Int = when (this) {
        GoogleCastMediaType.TvShow -> MediaMetadata.MEDIA_TYPE_TV_SHOW
        GoogleCastMediaType.MusicTrack -> MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
        GoogleCastMediaType.Movie -> MediaMetadata.MEDIA_TYPE_MOVIE
        GoogleCastMediaType.Generic -> MediaMetadata.MEDIA_TYPE_GENERIC
    }
}
