/*
 * Converts android.net.Uri to and from a plain string. Encoding uses toString, decoding uses the
 * toUri extension, and the primitive STRING descriptor makes formats treat the value as a simple
 * string.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import com.bitmovin.player.core.source.toUri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UriSerializer : KSerializer<Uri> {
    override val descriptor = PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Uri) {
        val uriString = value.toString()
        encoder.encodeString(uriString)
    }

    override fun deserialize(decoder: Decoder): Uri {
        val uriString = decoder.decodeString()
        return uriString.toUri()
    }
}
