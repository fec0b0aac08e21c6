/*
 * Carries a customer document as three nullable strings, read and written by
 * CustomerDocumentSerializer.
 */
package app.users.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

@kotlinx.serialization.Serializable
data class CustomerDocument(
    val country: String?,
    val type: String?,
    val number: String?
) {
    // Used by the serializer; fails unless all three fields were decoded.
    @OptIn(InternalSerializationApi::class)
    constructor(bitMask0: Int, country: String?, type: String?, number: String?) : this(country, type, number) {
        // A missing type gives mask 0x1 or 0x4 = 5, and 5 and 7 = 5, so this throws; a field sent
        // as explicit null still sets its bit and passes.
        if (7 != (bitMask0 and 7)) {
            throwMissingFieldException(bitMask0, 7, CustomerDocumentSerializer.descriptor)
        }
    }
}
