package eywa.model

object OrderErrorBodySerializer : Q3.F_2<OrderErrorBody> {
    /**
     * Wire names differ from the properties: "codigoError" fills errorCode and "mensajeError"
     * fills errorMessage. A rename on either side breaks the mapping.
     */
    override val descriptor: O3.g = Q3.g0_2("uy.com.tordevel.eywa.model.OrderErrorBody", this, 2).apply {
        j("codigoError", true)
        j("mensajeError", true)
    }

    override fun childSerializers(): Array<M3.b_2<*>> {
        return arrayOf<M3.b_2<*>>(o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2))
    }

    override fun deserialize(decoder: P3.c): OrderErrorBody {
        val dec = decoder.b(descriptor)
        var set = 0
        var codigoError: String? = null
        var mensajeError: String? = null

        var loop = true
        while (loop) {
            // Index -1 ends the loop. Any index other than 0, 1 or -1 throws M3.m_2. A repeated
            // key is decoded again, with the earlier value passed as previousValue.
            when (val i = dec.u(descriptor)) {
                0 -> {
                    codigoError = dec.y(descriptor = descriptor, index = 0, deserializer = Q3.t0_2, previousValue = codigoError)
                    set = set or 0b1
                }
                1 -> {
                    mensajeError = dec.y(descriptor = descriptor, index = 1, deserializer = Q3.t0_2, previousValue = mensajeError)
                    set = set or 0b10
                }
                -1 -> loop = false
                else -> throw M3.m_2(i)
            }
        }
        dec.c(descriptor)

        // Bit 0b1 marks codigoError and 0b10 marks mensajeError. A key that never appears leaves
        // its bit clear.
        return OrderErrorBody(set, codigoError, mensajeError)
    }

    override fun serialize(encoder: P3.d, value: OrderErrorBody) {
        val enc = encoder.b(descriptor)
        // A null field is written only when enc.g(descriptor) returns true.
        if (enc.g(descriptor) || value.errorCode != null) {
            enc.h(descriptor = descriptor,
                index = 0,
                serializer = Q3.t0_2,
                value = value.errorCode)
        }
        if (enc.g(descriptor) || value.errorMessage != null) {
            enc.h(descriptor = descriptor,
                index = 1,
                serializer = Q3.t0_2,
                value = value.errorMessage)
        }
        enc.c(descriptor)
    }
}
