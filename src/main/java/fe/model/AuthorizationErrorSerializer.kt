/*
 * Converts FEAuthorizationError to and from any kotlinx.serialization format as a structure of
 * eight optional elements: seven nullable strings and a nullable ButtonAction. The descriptor
 * gives each element its name and index, childSerializers gives the serializer for each index, and
 * deserialize and serialize address elements by those same indices, so all of them must change
 * together. Decoding reads elements into locals in whatever order the input gives them and builds
 * the object once at the end. Encoding skips null fields unless the format asks for defaults. The
 * suppression and the opt-in let the file use the library's internal generated-serializer API.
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
object AuthorizationErrorSerializer : GeneratedSerializer<FEAuthorizationError> {

    /**
     * Element names equal the FEAuthorizationError property names, and all eight are optional, so
     * input missing any of them still decodes with that field left null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEAuthorizationError", AuthorizationErrorSerializer, 8).also { serialDescriptor ->
        serialDescriptor.addElement("svod", isOptional = true)
        serialDescriptor.addElement("tvod", isOptional = true)
        serialDescriptor.addElement("fvod", isOptional = true)
        serialDescriptor.addElement("sLive", isOptional = true)
        serialDescriptor.addElement("tLive", isOptional = true)
        serialDescriptor.addElement("fLive", isOptional = true)
        serialDescriptor.addElement("buttonText", isOptional = true)
        serialDescriptor.addElement("buttonAction", isOptional = true)
    }

    /**
     * The descriptor is built with this object as its generated serializer and takes element
     * descriptors from this array, so entry i must match element i; only the last entry is
     * ButtonAction's serializer, the rest are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            ButtonAction.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): FEAuthorizationError {

        val descriptor2 = descriptor
        // Every element read goes through the returned CompositeDecoder, which is closed with
        // endStructure once decodeElementIndex reports DECODE_DONE.
        val beginStructure = decoder.beginStructure(descriptor2)

        var svod: String? = null
        var tvod: String? = null
        var fvod: String? = null
        var sLive: String? = null
        var tLive: String? = null
        var fLive: String? = null
        var buttonText: String? = null
        var buttonAction: ButtonAction? = null

        // decodeElementIndex yields indices in input order, not descriptor order, so the loop
        // dispatches on each index until DECODE_DONE; an element that never appears keeps its null
        // start value, and an index outside 0–7 aborts with UnknownFieldException.
        var readAll = true
        while (readAll) {
            when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor2)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> svod = beginStructure.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), svod)
                1 -> tvod = beginStructure.decodeNullableSerializableElement(descriptor2, 1, String.serializer(), tvod)
                2 -> fvod = beginStructure.decodeNullableSerializableElement(descriptor2, 2, String.serializer(), fvod)
                3 -> sLive = beginStructure.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), sLive)
                4 -> tLive = beginStructure.decodeNullableSerializableElement(descriptor2, 4, String.serializer(), tLive)
                5 -> fLive = beginStructure.decodeNullableSerializableElement(descriptor2, 5, String.serializer(), fLive)
                6 -> buttonText = beginStructure.decodeNullableSerializableElement(descriptor2, 6, String.serializer(), buttonText)
                // Only element 7 uses ButtonAction's own serializer; a null in the input leaves
                // buttonAction null.
                7 -> buttonAction = beginStructure.decodeNullableSerializableElement(descriptor2, 7, ButtonAction.serializer(), buttonAction)
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor2)

        // Arguments are passed by position, so their order has to follow FEAuthorizationError's
        // constructor parameters.
        return  FEAuthorizationError(
                svod,
                tvod,
                fvod,
                sLive,
                tLive,
                fLive,
                buttonText,
                buttonAction
        )
    }

    /**
     * Each field is written only when it is non-null or when shouldEncodeElementDefault asks for
     * defaults, as Json does with encodeDefaults; a skipped field decodes back to null, so values
     * survive a round trip. Example: svod "x" and every other field null writes only svod unless
     * defaults are encoded.
     */
    override fun serialize(encoder: Encoder, obj: FEAuthorizationError) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)

        with(output) {
            if (this.shouldEncodeElementDefault(serialDesc, 0) || obj.svod != null) {
                encodeNullableSerializableElement(serialDesc, 0, String.serializer(), obj.svod)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 1) || obj.tvod != null) {
                encodeNullableSerializableElement(serialDesc, 1, String.serializer(), obj.tvod)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 2) || obj.fvod != null) {
                encodeNullableSerializableElement(serialDesc, 2, String.serializer(), obj.fvod)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 3) || obj.sLive != null) {
                encodeNullableSerializableElement(serialDesc, 3, String.serializer(), obj.sLive)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 4) || obj.tLive != null) {
                encodeNullableSerializableElement(serialDesc, 4, String.serializer(), obj.tLive)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 5) || obj.fLive != null) {
                encodeNullableSerializableElement(serialDesc, 5, String.serializer(), obj.fLive)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 6) || obj.buttonText != null) {
                encodeNullableSerializableElement(serialDesc, 6, String.serializer(), obj.buttonText)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 7) || obj.buttonAction != null) {
                encodeNullableSerializableElement(serialDesc, 7, ButtonAction.serializer(), obj.buttonAction)
            }
        }

        // Closing the structure after the last element lets the format finish the object.
        output.endStructure(serialDesc)
    }
}
