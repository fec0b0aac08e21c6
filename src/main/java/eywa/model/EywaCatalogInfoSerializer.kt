/*
 * Reads and writes EywaCatalogInfo as a two-element structure in which both elements are optional
 * and nullable. deserialize collects each element the decoder reports, sets bit 0 for
 * productCatalogDate and bit 1 for productCatalogId, and passes the mask to the EywaCatalogInfo
 * constructor. That constructor turns any element whose bit is clear into null. serialize omits a
 * null element unless the encoder asks for default values, so an absent key and a null value
 * decode to the same result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eywa.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object EywaCatalogInfoSerializer : GeneratedSerializer<EywaCatalogInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.eywa.model.EywaCatalogInfo", this, 2).also {
        it.addElement("productCatalogDate", true)
        it.addElement("productCatalogId", true)
    }

    /**
     * The order must match the descriptor indices: entry 0 serves productCatalogDate and entry 1
     * serves productCatalogId.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): EywaCatalogInfo {
        val serialDesc = descriptor
        val output = decoder.beginStructure(serialDesc)
        var productCatalogDate: String? = null
        var productCatalogId: String? = null
        var input = true
        var flag = 0
        while (input) {
            // decodeElementIndex yields the index of the next element present, or DECODE_DONE.
            // Keys may arrive in any order, and a repeated key overwrites the earlier string while
            // its bit simply stays set.
            when (val i = output.decodeElementIndex(serialDesc)) {
                0 -> {
                    productCatalogDate = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, productCatalogDate)
                    flag = flag or 0x01
                }
                1 -> {
                    productCatalogId = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, productCatalogId)
                    flag = flag or 0x02
                }
                CompositeDecoder.DECODE_DONE -> {
                    input = false
                }
                else -> throw UnknownFieldException(i)
            }
        }
        output.endStructure(serialDesc)
        // Example: input holding only productCatalogId gives flag 0x02, so the date becomes null
        // and the id keeps its decoded value.
        return EywaCatalogInfo(flag, productCatalogDate, productCatalogId)
    }

    override fun serialize(encoder: Encoder, value: EywaCatalogInfo) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // A null value counts as the default here, so it is written only when the encoder's
        // settings ask for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.productCatalogDate != null)
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.productCatalogDate)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.productCatalogId != null)
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.productCatalogId)
        output.endStructure(serialDesc)
    }

}
