/*
 * Turns a Bitmap into a string holding a PNG data URI, so a Bitmap can appear in serialized
 * output. Reading a Bitmap back is not supported, and deserialize always throws
 * PlayerSerializationException.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

object BitmapSerializer : KSerializer<Bitmap> {

    /**
     * The descriptor declares a plain string, which matches the single encodeString call in
     * serialize.
     */
    override val descriptor = PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw PlayerSerializationException("Deserializing Bitmap not implemented")
    }
    override fun serialize(encoder: Encoder, value: Bitmap) {
        val baos = ByteArrayOutputStream()
        // The whole image is compressed as PNG into an in-memory stream. PNG is lossless, so the
        // quality argument of 100 has no effect on the result.
        value.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val byteArray = baos.toByteArray()

        val base64Encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        // The prefix names the PNG media type ahead of the Base64 payload, which makes the string
        // usable as a data URI.
        encoder.encodeString("data:image/png;base64,$base64Encoded")
    }
}
