/*
 * Converts FEFilterLayout to and from kotlinx.serialization formats through a descriptor whose
 * element names differ from the Kotlin property names. deserialize reads elements in whatever
 * order the decoder reports, records which ones it saw in a bit mask and passes that mask to the
 * FEFilterLayout seen-constructor. serialize writes a field only when it is non-null or the format
 * asks for defaults. Both directions take element serializers by index from
 * FEFilterLayout.lazySerializers, so that array, the descriptor and the bit positions must stay
 * aligned.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization; generated serializers use it directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fe.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object FEFilterLayoutSerializer : GeneratedSerializer<FEFilterLayout> {
    override val descriptor: SerialDescriptor

    init {
        // The element count 5 must equal the number of addElement calls. The second argument true
        // marks each element optional, so input missing any key still decodes.
        val generatedD: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEFilterLayout", this, 5)
        // Index 0 is genres, and the key names here are the wire names: an input key generos fills
        // the genres property.
        generatedD.addElement("generos", true)
        generatedD.addElement("clasificaciones", true)
        generatedD.addElement("paquetes", true)
        generatedD.addElement("categorias", true)
        generatedD.addElement("proveedores", true)
        this.descriptor = generatedD
    }
    /**
     * Wraps each lazily built list serializer as nullable to match the nullable properties, in
     * descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = FEFilterLayout.lazySerializers
        return arrayOf(
            lazySerializers[0].value.nullable,
            lazySerializers[1].value.nullable,
            lazySerializers[2].value.nullable,
            lazySerializers[3].value.nullable,
            lazySerializers[4].value.nullable,
        )
    }
    override fun deserialize(decoder: Decoder): FEFilterLayout {
        val d = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(d)
        val lazySerializers = FEFilterLayout.lazySerializers

        // Bit n set means element n appeared in the input. For example, reading only indices 2 and
        // 4 gives seen = 0x4 or 0x10 = 0x14.
        var seen: Int = 0x0
        var genres: List<@Serializable Any?>? = null
        var clasificaciones: List<@Serializable Any?>? = null
        var paquetes: List<@Serializable Any?>? = null
        var categorias: List<@Serializable Any?>? = null
        var proveedores: List<@Serializable Any?>? = null

        var keepGoing = true
        while (keepGoing) {
            // The decoder picks the order of indices, so fields may arrive in any order or repeat;
            // on a repeated key the earlier value is passed in as the previous value.
            val index = composite.decodeElementIndex(d)
            when (index) {
                CompositeDecoder.DECODE_DONE -> keepGoing = false
                0 -> {
                    // An explicit null in the input still sets the bit. This yields the same null
                    // as an absent key, because every default in FEFilterLayout is null.
                    genres = composite.decodeNullableSerializableElement(d, 0, lazySerializers[0].value, genres) as List<@Serializable Any?>?
                    seen = seen or 0x1
                }
                1 -> {
                    clasificaciones = composite.decodeNullableSerializableElement(d, 1, lazySerializers[1].value, clasificaciones) as List<@Serializable Any?>?
                    seen = seen or 0x2
                }
                2 -> {
                    paquetes = composite.decodeNullableSerializableElement(d, 2, lazySerializers[2].value, paquetes) as List<@Serializable Any?>?
                    seen = seen or 0x4
                }
                3 -> {
                    categorias = composite.decodeNullableSerializableElement(d, 3, lazySerializers[3].value, categorias) as List<@Serializable Any?>?
                    seen = seen or 0x8
                }
                4 -> {
                    proveedores = composite.decodeNullableSerializableElement(d, 4, lazySerializers[4].value, proveedores) as List<@Serializable Any?>?
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must follow the loop so the decoder can finish the enclosing object before
        // the result is built.
        composite.endStructure(d)
        // These casts to List<String> and List<FECategoryFilter> are unchecked; they rely on
        // lazySerializers producing those element types.
        return FEFilterLayout(seen, genres as List<String>?, clasificaciones as List<String>?, paquetes as List<String>?, categorias as List<FECategoryFilter>?, proveedores as List<String>?)
    }

    override fun serialize(encoder: Encoder, value: FEFilterLayout) {
        val d = this.descriptor
        val composite = encoder.beginStructure(d)
        val self = FEFilterLayout
        // shouldEncodeElementDefault reflects the format's setting for defaults. When it is false,
        // a null genres list is skipped entirely instead of being written as null.
        val genresDefault = composite.shouldEncodeElementDefault(d, 0)
        val writeGenres = genresDefault || value.genres != null
        val lazySerializers = FEFilterLayout.lazySerializers
        if (writeGenres) {
            composite.encodeNullableSerializableElement(d, 0, lazySerializers[0].value, value.genres)
        }
        val classificationsDefault = composite.shouldEncodeElementDefault(d, 1)
        val writeClassifications = classificationsDefault || value.classifications != null
        if (writeClassifications) {
            composite.encodeNullableSerializableElement(d, 1, lazySerializers[1].value, value.classifications)
        }
        val packagesDefault = composite.shouldEncodeElementDefault(d, 2)
        val writePackages = packagesDefault || value.packages != null
        if (writePackages) {
            composite.encodeNullableSerializableElement(d, 2, lazySerializers[2].value, value.packages)
        }
        val categoriesDefault = composite.shouldEncodeElementDefault(d, 3)
        val writeCategories = categoriesDefault || value.categories != null
        if (writeCategories) {
            composite.encodeNullableSerializableElement(d, 3, lazySerializers[3].value, value.categories)
        }
        val providerIdsDefault = composite.shouldEncodeElementDefault(d, 4)
        val writeProviderIds = providerIdsDefault || value.providerIds != null
        if (writeProviderIds) {
            composite.encodeNullableSerializableElement(d, 4, lazySerializers[4].value, value.providerIds)
        }
        // Closes the structure opened by beginStructure; every element write above must happen
        // between the two calls.
        composite.endStructure(d)
    }


}
