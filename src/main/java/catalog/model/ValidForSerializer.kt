/*
 * Serializes ValidFor as a one-element structure whose only element, startDateTime, is a nullable
 * string. No date parsing happens, so the text passes through unchanged in both directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@InternalSerializationApi
@Suppress("DEPRECATION_ERROR")
public object ValidForSerializer : GeneratedSerializer<ValidFor> {
    /**
     * The element is optional, so an empty structure decodes to ValidFor(null).
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.ValidFor", this, 1).apply {
                addElement("startDateTime", true)
            }

    /**
     * The nullable wrapper lets an explicit null value decode rather than fail.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    /**
     * Reads inside decodeStructure, which also closes the structure after the block returns.
     */
    override fun deserialize(decoder: Decoder): ValidFor {
        val descriptor = this.descriptor
        return decoder.run {
            decodeStructure(descriptor){
                var startDateTime: String? = null
                var done = false
                // Loops until DECODE_DONE. If the startDateTime key is repeated, the last value
                // read is kept.
                while(!done) {
                    when(val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            startDateTime = decodeNullableSerializableElement(descriptor, index, String.serializer(), startDateTime)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                // If no element was read, startDateTime stays null, the same as the constructor
                // default.
                ValidFor(startDateTime)
            }
        }
    }

    override fun serialize(encoder: Encoder, `value`: ValidFor): Unit {
        val descriptor = this.descriptor
        encoder.run {
            encodeStructure(descriptor){
                // A null start is skipped unless the encoder asks for defaults, and a non-null
                // string is always written.
                if(shouldEncodeElementDefault(descriptor, 0) || `value`.startDateTime != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.startDateTime)
            }
        }
    }
}
