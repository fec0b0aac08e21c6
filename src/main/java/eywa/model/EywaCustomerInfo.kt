/*
 * Serializable customer identity record whose four string fields are all optional and default to
 * null.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class EywaCustomerInfo(
    val contactName: String? = null,
    val documentCountry: String? = null,
    val documentNumber: String? = null,
    val documentType: String? = null,
) {
    /**
     * Builds a record from document data alone and leaves contactName null.
     */
    constructor(
        documentCountry: String?,
        documentNumber: String?,
        documentType: String?,
    ) : this(null, documentCountry, documentNumber, documentType)
}
