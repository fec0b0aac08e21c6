/*
 * Serializes OfferingClassification, a structure with one optional element, classificationGroup.
 * The list serializer is not built here. It is taken from slot 0 of
 * OfferingClassification.childSerializers, which childSerializers, deserialize and serialize share
 * lazily, so the first call to any of them creates it. Each group inside the list is handled by
 * whatever serializer that lazy slot provides.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
public object OfferingClassificationSerializer : GeneratedSerializer<OfferingClassification> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uy.com.tordevel.catalog.model.OfferingClassification", this, 1).apply {
                // The element is optional, so an empty structure decodes to a classification with
                // a null list.
                addElement("classificationGroup", true)
            }

    /**
     * Forces the shared lazy slot. The !! relies on slot 0 being non-null in the model's companion
     * array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = OfferingClassification.childSerializers.let{__childSerializers ->
        arrayOf((__childSerializers[0]!!.value as KSerializer<List<OfferingClassificationGroup>>).nullable)
    }

    override fun deserialize(decoder: Decoder): OfferingClassification {
        val descriptor = this.descriptor
        return OfferingClassification.childSerializers.let{__childSerializers ->
            decoder.run {
                decodeStructure(descriptor){
                    var classificationGroup: List<OfferingClassificationGroup>? = null
                    var done = false
                    while(!done) {
                        // Only index 0 is valid. The loop runs until DECODE_DONE, so a structure
                        // with no elements exits at once.
                        when(val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> done = true
                            0 -> {
                                // The cast assumes slot 0 yields a list-of-groups serializer. An
                                // empty list in the input stays an empty list, which is distinct
                                // from null.
                                classificationGroup = decodeNullableSerializableElement(descriptor, index, __childSerializers[0]!!.value as KSerializer<List<OfferingClassificationGroup>>, classificationGroup)
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                    OfferingClassification(classificationGroup)
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, `value`: OfferingClassification): Unit {
        val descriptor = this.descriptor
        OfferingClassification.childSerializers.let{__childSerializers ->
            encoder.run {
                encodeStructure(descriptor){
                    // A null list is omitted unless the encoder asks for defaults, in which case
                    // it is written as null.
                    if(shouldEncodeElementDefault(descriptor, 0) || `value`.classificationGroup != null) encodeNullableSerializableElement(descriptor, 0, __childSerializers[0]!!.value as KSerializer<List<OfferingClassificationGroup>>, `value`.classificationGroup)
                }
            }
        }
    }
}
