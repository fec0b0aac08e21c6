/*
 * Converts SourceEvent.DownloadFinished to and from a structure of seven required elements: the
 * request type as an enum, the URL, a nullable redirect location, the download time, HTTP status,
 * size and success flag. Decoding takes elements in whatever order the decoder yields them and
 * records each one in a bitmask. It throws through throwMissingFieldException unless all seven
 * bits are set, which is what makes the later non-null assertions hold. Encoding writes every
 * element in descriptor order, and it writes the redirect location even when that is null.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object DownloadFinishedSerializer : KSerializer<SourceEvent.DownloadFinished> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DownloadFinished",
        null,
        7
    ).apply {
        // None of the seven elements is optional, so the bitmask check in deserialize requires
        // each of them to appear in the input.
        addElement("downloadType", false)
        addElement("url", false)
        addElement("lastRedirectLocation", false)
        addElement("downloadTime", false)
        addElement("httpStatus", false)
        addElement("size", false)
        addElement("isSuccess", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DownloadFinished {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var downloadTime: Double
        var url: String?
        var lastRedirectLocation: String?
        var httpStatus: Int
        var size: Long
        var isSuccess: Boolean
        var loop: Boolean = true
        var downloadType: HttpRequestType?
        // One bit per decoded element; all seven are required
        var seen: Int = 0
        // These starting values never reach the result, because a missing element stops decoding
        // before construction.
        downloadTime = 0.0
        url = null
        lastRedirectLocation = null
        httpStatus = 0
        isSuccess = false
        downloadType = null
        size = 0L
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    // The enum serializer is created from HttpRequestType.values() here and again
                    // in serialize with the same serial name, so both sides map the same set of
                    // constants.
                    downloadType = composite.decodeSerializableElement(
                        desc,
                        0,
                        createSimpleEnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()),
                        downloadType
                    )
                    seen = seen or 1
                }
                1 -> {
                    url = composite.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    // A null that is present is not the same as an absent element: decoding a null
                    // here still sets bit 4, so an explicit null satisfies the required check.
                    lastRedirectLocation = composite.decodeNullableSerializableElement(
                        desc,
                        2,
                        StringSerializer,
                        lastRedirectLocation
                    )
                    seen = seen or 4
                }
                3 -> {
                    downloadTime = composite.decodeDoubleElement(desc, 3)
                    seen = seen or 8
                }
                4 -> {
                    httpStatus = composite.decodeIntElement(desc, 4)
                    seen = seen or 16
                }
                5 -> {
                    size = composite.decodeLongElement(desc, 5)
                    seen = seen or 32
                }
                6 -> {
                    isSuccess = composite.decodeBooleanElement(desc, 6)
                    seen = seen or 64
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: if only downloadType, url and isSuccess were decoded, seen is 1|2|64 = 67, and
        // 67 and 127 is 67, not 127. The exception is then raised with both masks and the
        // descriptor, so the absent elements can be reported.
        if (127 != (seen and 127)) {
            throwMissingFieldException(seen, 127, desc)
        }
        // The !! assertions cannot fail here, because bits 1 and 2 show that downloadType and url
        // were decoded, and the decoders used for them return non-null values.
        return SourceEvent.DownloadFinished(
            downloadType!!,
            url!!,
            lastRedirectLocation,
            downloadTime,
            httpStatus,
            size,
            isSuccess
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DownloadFinished) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(
            desc,
            0,
            createSimpleEnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()),
            value.downloadType
        )
        composite.encodeStringElement(desc, 1, value.url)
        // This element is written unconditionally, including when the redirect location is null,
        // so the required check passes on a round trip.
        composite.encodeNullableSerializableElement(
            desc,
            2,
            StringSerializer,
            value.lastRedirectLocation
        )
        composite.encodeDoubleElement(desc, 3, value.downloadTime)
        composite.encodeIntElement(desc, 4, value.httpStatus)
        composite.encodeLongElement(desc, 5, value.size)
        composite.encodeBooleanElement(desc, 6, value.isSuccess)
        composite.endStructure(desc)
    }
}
