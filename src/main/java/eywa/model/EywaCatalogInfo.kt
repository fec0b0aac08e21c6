package eywa.model

import kotlinx.serialization.Serializable

/**
 * Both properties are nullable and optional on input. An absent key and an explicit null decode to
 * the same value.
 */
@Serializable(with = EywaCatalogInfoSerializer::class)
data class EywaCatalogInfo constructor(
    val productCatalogDate: String?,
    val productCatalogId: String?
) {
    // Used by the serializer; elements missing from the input become null.
    constructor(seen: Int, productCatalogDate: String?, productCatalogId: String?) : this(
        if ((seen and 1) == 0) null else productCatalogDate,
        if ((seen and 2) == 0) null else productCatalogId
    )

    companion object
}
