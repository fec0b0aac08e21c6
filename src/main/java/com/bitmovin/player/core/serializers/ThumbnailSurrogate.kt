package com.bitmovin.player.core.serializers

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable form of a thumbnail with a time range, text, a url handled by a contextual
 * serializer from the format's module, and four optional crop values written as x, y, w and h.
 * Each crop setter turns negatives into -1. Because -1 is also the default and EncodeDefault is
 * NEVER, unset crops are left out of the output.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailSurrogate")
internal class ThumbnailSurrogate(
    val start: Double,
    val end: Double,
    @Contextual val url: Uri,
    val text: String,
) {

    // Negative values are normalized to -1, which marks the value as unset and keeps it out of the output
    @SerialName("x")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var cropX: Int = -1
        set(value) {
            // For example, setting -5 stores -1, so x is omitted when encoding, while 0 stays 0
            // and is written.
            field = if (value < 0) -1 else value
        }

    @SerialName("y")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var cropY: Int = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("w")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var cropWidth: Int = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("h")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var cropHeight: Int = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    /**
     * Runs the primary constructor first, then assigns the crops through their setters so they get
     * the same negative-to-minus-one normalization.
     */
    constructor(
        start: Double,
        end: Double,
        cropX: Int,
        cropY: Int,
        cropWidth: Int,
        cropHeight: Int,
        url: Uri,
        text: String,
    ) : this(start, end, url, text) {
        this.cropX = cropX
        this.cropY = cropY
        this.cropWidth = cropWidth
        this.cropHeight = cropHeight
    }
}
