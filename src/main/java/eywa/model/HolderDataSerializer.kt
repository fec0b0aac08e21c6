/*
 * Converts HolderData to and from a format as eight required, nullable elements: seven strings and
 * the Boolean person. Every element is declared non-optional, and deserialize hands its bitmask to
 * HolderData's checking constructor, so input missing any key fails with MissingFieldException.
 * serialize passes all eight elements to the encoder, nulls included, and has no condition on any
 * of them.
 */
package eywa.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object HolderDataSerializer : GeneratedSerializer<HolderData> {
    /**
     * isOptional = false marks each key as one that must appear. A present key whose value is null
     * still counts as present.
     */
    private val serialDescriptor: SerialDescriptor =
            buildClassSerialDescriptor("uy.com.tordevel.eywa.model.HolderData") {
                element("documentCountryCode", String.serializer().nullable.descriptor, isOptional = false)
                element("documentTypeCode", String.serializer().nullable.descriptor, isOptional = false)
                element("documentNumber", String.serializer().nullable.descriptor, isOptional = false)
                element("firstName", String.serializer().nullable.descriptor, isOptional = false)
                element("lastName", String.serializer().nullable.descriptor, isOptional = false)
                element("completeName", String.serializer().nullable.descriptor, isOptional = false)
                element("asString", String.serializer().nullable.descriptor, isOptional = false)
                // person is the only non-string element, so childSerializers, deserialize and
                // serialize all use Boolean.serializer() for it.
                element("person", Boolean.serializer().nullable.descriptor, isOptional = false)
            }

    /**
     * Positions match descriptor indices 0..7.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
                    String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
                    String.serializer().nullable, Boolean.serializer().nullable)

    override fun deserialize(decoder: Decoder): HolderData {
        val localDecoder = decoder.beginStructure(serialDescriptor)
        var flag: Boolean
        var index = 0
        // Collects one bit per element read. All eight give 0xff, the value HolderData's
        // constructor requires. Input lacking lastName leaves 0xef, and the constructor reports
        // lastName.
        var bitMask0 = 0
        var documentCountryCode: String? = null
        var documentTypeCode: String? = null
        var documentNumber: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var completeName: String? = null
        var asString: String? = null
        var person: Boolean? = null
        flag = true
        loop@ while (flag) {
            // Any index other than 0..7 and DECODE_DONE throws SerializationException from the
            // else branch. A repeated key overwrites the local.
            index = localDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    documentCountryCode = localDecoder.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
                            documentCountryCode)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    documentTypeCode = localDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(),
                            documentTypeCode)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    documentNumber = localDecoder.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(),
                            documentNumber)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    firstName = localDecoder.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(),
                            firstName)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    lastName = localDecoder.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(),
                            lastName)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    completeName = localDecoder.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(),
                            completeName)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    asString = localDecoder.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(),
                            asString)
                    bitMask0 = bitMask0 or 64
                }
                7 -> {
                    person = localDecoder.decodeNullableSerializableElement(serialDescriptor, 7, Boolean.serializer(),
                            person)
                    bitMask0 = bitMask0 or 128
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before the presence check, so a missing key is reported only
        // after all input for this object has been consumed.
        localDecoder.endStructure(serialDescriptor)
        // Missing keys are detected inside this constructor call, not in the loop above.
        return HolderData(bitMask0, documentCountryCode, documentTypeCode, documentNumber, firstName, lastName, completeName, asString, person)
    }

    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * Every element is encoded without checking shouldEncodeElementDefault, because none of them
     * has a default. Null values are handed to the encoder as null rather than being skipped here.
     */
    override fun serialize(encoder: Encoder, `value`: HolderData) {
        val output = encoder.beginStructure(serialDescriptor)
        output.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.documentCountryCode)
        output.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.documentTypeCode)
        output.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.documentNumber)
        output.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.firstName)
        output.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.lastName)
        output.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.completeName)
        output.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), value.asString)
        output.encodeNullableSerializableElement(serialDescriptor, 7, Boolean.serializer(), value.person)
        output.endStructure(serialDescriptor)
    }
}
