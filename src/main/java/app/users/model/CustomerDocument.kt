package app.users.model

import Q3.e0_2

@M3.h
data class CustomerDocument(
    val country: String?,
    val type: String?,
    val number: String?
) {
    // Used by the serializer; fails unless all three fields were decoded.
    constructor(bitMask0: Int, country: String?, type: String?, number: String?) : this(country, type, number) {
        // Extra bits are masked off first. For example, bitMask0 = 5 (no type) gives 5 != 7.
        if (7 != (bitMask0 and 7)) {
            e0_2.m(bitMask0, 7, CustomerDocumentSerializer.descriptor)
        }
    }
}
