/*
 * Reads and writes OfferingQualification as two optional elements, urn and classification. The urn
 * uses the built-in String serializer, while the classification list uses the lazy serializer in
 * slot 1 of OfferingQualification.childSerializers, so that array's positions must track the
 * descriptor's. Decoding gathers elements into local variables until DECODE_DONE and then builds
 * the object; encoding writes them back in descriptor order.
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
public object OfferingQualificationSerializer : GeneratedSerializer<OfferingQualification> {
    /**
     * Element indices 0 and 1 here are the positions that the when branches and the encode calls
     * use.
     */
    override
                    val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.OfferingQualification", this, 2).apply {
                addElement("urn", true)
                addElement("classification", true)
            }

    /**
     * Slot 0 of the companion array is null, so only slot 1 is read; applying !! to index 0 would
     * throw.
     */
    override fun childSerializers(): Array<KSerializer<*>> = OfferingQualification.childSerializers.let{__childSerializers ->
        arrayOf(String.serializer().nullable, (__childSerializers[1]!!.value as KSerializer<List<OfferingClassification>>).nullable)
    }

    override fun deserialize(decoder: Decoder): OfferingQualification {
        val descriptor = this.descriptor
        return OfferingQualification.childSerializers.let{__childSerializers ->
            decoder.run {
                decodeStructure(descriptor){
                    var urn: String? = null
                    var classification: List<OfferingClassification>? = null
                    var done = false
                    while(!done) {
                        // Keys may appear in either order. A payload with only classification
                        // leaves urn null.
                        when(val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> done = true
                            0 -> {
                                urn = decodeNullableSerializableElement(descriptor, index, String.serializer(), urn)
                            }
                            1 -> {
                                // The list is decoded by whatever slot 1 builds, cast to a
                                // list-of-classifications serializer. A null in the input yields a
                                // null list.
                                classification = decodeNullableSerializableElement(descriptor, index, __childSerializers[1]!!.value as KSerializer<List<OfferingClassification>>, classification)
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                    OfferingQualification(urn, classification)
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, `value`: OfferingQualification): Unit {
        val descriptor = this.descriptor
        OfferingQualification.childSerializers.let{__childSerializers ->
            encoder.run {
                encodeStructure(descriptor){
                    // A null urn is omitted under a format that skips defaults, so an
                    // encode-then-decode round trip still yields null.
                    if(shouldEncodeElementDefault(descriptor, 0) || `value`.urn != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.urn)
                    // The same rule applies to the list, but an empty list is non-null and so is
                    // always written.
                    if(shouldEncodeElementDefault(descriptor, 1) || `value`.classification != null) encodeNullableSerializableElement(descriptor, 1, __childSerializers[1]!!.value as KSerializer<List<OfferingClassification>>, `value`.classification)
                }
            }
        }
    }
}
