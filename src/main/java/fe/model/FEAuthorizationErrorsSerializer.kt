/*
 * Converts FEAuthorizationErrors to and from a seven-element structure keyed SVOD, TVOD, FVOD,
 * SLIVE, TLIVE, FLIVE and boton, written in the same shape as plugin-generated serializers. The
 * descriptor fixes each element's index, and childSerializers, the decode branches and the encode
 * checks all rely on that same order. Decoding collects values into locals in whatever order the
 * input supplies them and builds the object only at the end. Encoding leaves out null values
 * unless the format asks for defaults. The file-level suppression lets it reach the library's
 * internal GeneratedSerializer and PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FEAuthorizationErrorsSerializer: GeneratedSerializer<FEAuthorizationErrors> {

    /**
     * The order of the addElement calls fixes indices 0-6, and every other member follows those
     * indices; the true flag marks each element optional, so a document may leave out any key and
     * the matching property then stays null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEAuthorizationErrors", this, 7).apply {
        addElement("SVOD", true)
        addElement("TVOD", true)
        addElement("FVOD", true)
        addElement("SLIVE", true)
        addElement("TLIVE", true)
        addElement("FLIVE", true)
        addElement("boton", true)
    }


    /**
     * Element serializers in descriptor order. All seven are nullable, and the button uses
     * FEButtonSerializer, so a nested button carries the texto and accion keys rather than
     * FEButton's property names.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        FEButtonSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): FEAuthorizationErrors {
        // Every read goes through dec, and the structure has to be closed with endStructure once
        // DECODE_DONE arrives.
        val dec = decoder.beginStructure(descriptor)
        var svod: String? = null
        var tvod: String? = null
        var fvod: String? = null
        var sLive: String? = null
        var tLive: String? = null
        var fLive: String? = null
        var button: FEButton? = null
        // decodeElementIndex returns element indices in the order the input holds them. If a key
        // repeats, the later value replaces the earlier one, and the earlier value is passed as
        // previousValue.
        loop@while (true) {
            // An index outside 0-6 stops decoding with UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    svod = dec.decodeNullableSerializableElement(
                        descriptor, 0,
                        deserializer = String.serializer(),
                        previousValue = svod
                    )
                }
                1 -> {
                    tvod = dec.decodeNullableSerializableElement(
                        descriptor, 1,
                        deserializer = String.serializer(),
                        previousValue = tvod
                    )
                }
                2 -> {
                    fvod = dec.decodeNullableSerializableElement(
                        descriptor, 2,
                        deserializer = String.serializer(),
                        previousValue = fvod
                    )
                }
                3 -> {
                    sLive = dec.decodeNullableSerializableElement(
                        descriptor, 3,
                        deserializer = String.serializer(),
                        previousValue = sLive
                    )
                }
                4 -> {
                    tLive = dec.decodeNullableSerializableElement(
                        descriptor, 4,
                        deserializer = String.serializer(),
                        previousValue = tLive
                    )
                }
                5 -> {
                    fLive = dec.decodeNullableSerializableElement(
                        descriptor, 5,
                        deserializer = String.serializer(),
                        previousValue = fLive
                    )
                }
                6 -> {
                    button = dec.decodeNullableSerializableElement(
                        descriptor, 6,
                        deserializer = FEButtonSerializer as KSerializer<FEButton>,
                        previousValue = button
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Elements that never appeared stay null, so an empty structure decodes to an
        // FEAuthorizationErrors with every field null.
        return FEAuthorizationErrors(svod, tvod, fvod, sLive, tLive, fLive, button)
    }

    override fun serialize(encoder: Encoder, value: FEAuthorizationErrors) {

        val output = encoder.beginStructure(descriptor)
        // Example: with default encoding off, svod = null leaves out SVOD, while svod = "x" writes
        // SVOD. If the format requests defaults, a null svod is written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.svod != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.svod)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.tvod != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.tvod)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.fvod != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.fvod)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.sLive != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.sLive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.tLive != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.tLive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.fLive != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.fLive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.button != null) {
            // The button is encoded with FEButtonSerializer as well, so encoding and decoding
            // share the texto/accion shape.
            output.encodeNullableSerializableElement(descriptor, 6, FEButtonSerializer, value.button)
        }
        output.endStructure(descriptor)
    }
}
