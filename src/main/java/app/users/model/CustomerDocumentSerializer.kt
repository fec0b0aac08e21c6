package app.users.model

import M3.m_2
import Q3.F_2
import Q3.g0_2
import Q3.t0_2

/**
 * Index order is the contract here: the position in the descriptor, the when branch, the write
 * call and the bit in bitMask0 must all agree for each field.
 */
object CustomerDocumentSerializer : F_2<CustomerDocument> {
        override val descriptor: O3.g = g0_2("uy.com.tordevel.users.model.CustomerDocument", this, 3).apply {
            j("country", false)
            j("type", false)
            j("number", false)
        }
        override fun childSerializers(): Array<M3.b_2<*>> = arrayOf(o1.h.u(t0_2.a), o1.h.u(t0_2.a), o1.h.u(t0_2.a))
        override fun deserialize(decoder: P3.c): CustomerDocument {
            val dec = decoder.b(descriptor)
            var bitMask0 = 0
            var country: String? = null
            var type: String? = null
            var number: String? = null
            var input = true
            while (input) {
                val idx = dec.u(descriptor)
                // When -1 arrives, reading stops. Fields that never appeared stay null and keep
                // their bit clear.
                if (idx == -1) { input = false; continue }
                when (idx) {
                    // If an index repeats, the value is overwritten and the same bit is set again,
                    // so the repeat does not add to the mask.
                    0 -> { country = dec.y(descriptor, 0, t0_2.a, country); bitMask0 = bitMask0 or 0x1 }
                    1 -> { type = dec.y(descriptor, 1, t0_2.a, type); bitMask0 = bitMask0 or 0x2 }
                    2 -> { number = dec.y(descriptor, 2, t0_2.a, number); bitMask0 = bitMask0 or 0x4 }
                    else -> throw m_2(idx)
                }
            }
            dec.c(descriptor)
            return CustomerDocument(bitMask0, country, type, number)
        }
        override fun serialize(encoder: P3.d, value: CustomerDocument) {
            val enc = encoder.b(descriptor)
            enc.h(descriptor, 0, t0_2.a, value.country)
            enc.h(descriptor, 1, t0_2.a, value.type)
            enc.h(descriptor, 2, t0_2.a, value.number)
            enc.c(descriptor)
        }
    }
