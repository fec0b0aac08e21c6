/*
 * Carries a name, label, value and type, all nullable strings, read and written by
 * PriceEventsCharacteristicSerializer.
 */
package app.users.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

@kotlinx.serialization.Serializable
data class PriceEventsCharacteristic(
    val name: String?,
    val label: String?,
    val value: String?,
    val type: String?
) {
    // Used by the serializer; fails unless all four fields were decoded.
    @OptIn(InternalSerializationApi::class)
    constructor(bitMask0: Int, name: String?, label: String?, value: String?, type: String?) : this(name, label, value, type) {
        // 0xf covers bits 0 to 3; for example, only name and value give 0x1 or 0x4 = 5, and 5 !=
        // 15, so this throws.
        if (15 != (bitMask0 and 0xf)) {
            throwMissingFieldException(bitMask0, 15, PriceEventsCharacteristicSerializer.descriptor)
        }
    }
}
