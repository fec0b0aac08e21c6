/*
 * Turns offline content into bytes and back again, using either Android parcel marshalling or JSON
 * text depending on one flag value. The same flag must be passed to both methods, or the bytes
 * will not decode.
 */
package com.bitmovin.player.offline

import com.bitmovin.player.json.JsonConverter
import com.bitmovin.player.util.ParcelUtil

/**
 * Serializes and deserializes offline content either as a parcel or as JSON, depending on the given flags.
 */
internal object CompatibilityHelper {

    internal const val PARCELABLE_ACTION_DATA = 0x00000010

    @JvmStatic
    fun serializeOfflineContent(offlineContent: OfflineContent, flags: Int): ByteArray {
        // Only an exact match selects the parcel path. Any other value falls through to JSON,
        // including one that has this bit set together with others, such as 0x11.
        return if (flags == PARCELABLE_ACTION_DATA) {
            ParcelUtil.marshall(offlineContent)
        } else {
            JsonConverter.getInstance().toJson(offlineContent).toByteArray()
        }
    }

    @JvmStatic
    fun deserializeOfflineContent(data: ByteArray?, flags: Int): OfflineContent? {
        // Null input returns null without calling either decoder.
        return data?.let {
            return if (flags == PARCELABLE_ACTION_DATA) {
                ParcelUtil.unmarshall(data, OfflineContent.CREATOR)
            } else {
                JsonConverter.getInstance().fromJson(String(data), OfflineContent::class.java)
            }
        }
    }
}
