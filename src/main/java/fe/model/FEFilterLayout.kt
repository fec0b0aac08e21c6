/*
 * Holds the five optional filter lists of a filter layout, each null when missing, and exposes
 * per-field serializers that FEFilterLayoutSerializer looks up by index for both decoding and
 * encoding.
 */
package fe.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Binding to FEFilterLayoutSerializer means the element names in its descriptor, not these
 * property names, set the serialized keys.
 */
@Serializable(with = FEFilterLayoutSerializer::class)
public data class FEFilterLayout(
	val genres: List<String>? = null,
	val classifications: List<String>? = null,
    val packages: List<String>? = null,
    val categories: List<FECategoryFilter>? = null,
	val providerIds: List<String>? = null
    ) {
    // Each bit of seen marks a field present in the decoded input; absent fields fall back to null.
    public constructor(
        seen: Int,
        genres: List<String>?,
        classifications: List<String>?,
        packages: List<String>?,
        categories: List<FECategoryFilter>?,
        providerIds: List<String>?,
    ) : this(
        if ((seen and 0x1) == 0) null else genres,
        if ((seen and 0x2) == 0) null else classifications,
        if ((seen and 0x4) == 0) null else packages,
        if ((seen and 0x8) == 0) null else categories,
        if ((seen and 0x10) == 0) null else providerIds,
    )

    public companion object {
        // Entry order must match descriptor indices 0 to 4 in FEFilterLayoutSerializer: index 3 is
        // the category list and the rest are string lists. PUBLICATION mode lets concurrent first
        // reads each build a serializer, but all callers then see one published instance.
        val lazySerializers: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) as KSerializer<Any> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) as KSerializer<Any> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) as KSerializer<Any> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FECategoryFilterSerializer) as KSerializer<Any> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) as KSerializer<Any> },
            
        )
    }
}
