package app.users.model

import M3.m_2
import Q3.F_2
import Q3.g0_2
import Q3.t0_2

/**
 * There are four elements, and index n maps to bit 1 shl n. So name is 0x1, type is 0x8, and all
 * four together give 0xf.
 */
object PriceEventsCharacteristicSerializer : F_2<PriceEventsCharacteristic> {
        override val descriptor: O3.g = g0_2("uy.com.tordevel.users.model.PriceEventsCharacteristic", this, 4).apply {
            j("name", false)
            j("label", false)
            j("value", false)
            j("type", false)
        }
        override fun childSerializers(): Array<M3.b_2<*>> = arrayOf(o1.h.u(t0_2.a), o1.h.u(t0_2.a), o1.h.u(t0_2.a), o1.h.u(t0_2.a))
        override fun deserialize(decoder: P3.c): PriceEventsCharacteristic {
            val dec = decoder.b(descriptor)
            var bitMask0 = 0
            var name: String? = null
            var label: String? = null
            var value: String? = null
            var type: String? = null
            var input = true
            while (input) {
                val idx = dec.u(descriptor)
                // Reading stops at -1. Any other index not listed below throws m_2 rather than
                // being skipped.
                if (idx == -1) { input = false; continue }
                when (idx) {
                    0 -> { name = dec.y(descriptor, 0, t0_2.a, name); bitMask0 = bitMask0 or 0x1 }
                    1 -> { label = dec.y(descriptor, 1, t0_2.a, label); bitMask0 = bitMask0 or 0x2 }
                    2 -> { value = dec.y(descriptor, 2, t0_2.a, value); bitMask0 = bitMask0 or 0x4 }
                    3 -> { type = dec.y(descriptor, 3, t0_2.a, type); bitMask0 = bitMask0 or 0x8 }
                    else -> throw m_2(idx)
                }
            }
            // The decoder is closed before the constructor runs, so the bitmask check happens only
            // after the whole input has been read.
            dec.c(descriptor)
            return PriceEventsCharacteristic(bitMask0, name, label, value, type)
        }
        override fun serialize(encoder: P3.d, value: PriceEventsCharacteristic) {
            val enc = encoder.b(descriptor)
            enc.h(descriptor, 0, t0_2.a, value.name)
            enc.h(descriptor, 1, t0_2.a, value.label)
            enc.h(descriptor, 2, t0_2.a, value.value)
            enc.h(descriptor, 3, t0_2.a, value.type)
            enc.c(descriptor)
        }
    }
