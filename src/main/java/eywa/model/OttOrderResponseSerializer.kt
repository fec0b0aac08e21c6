package eywa.model

object OttOrderResponseSerializer : Q3.F_2<OttOrderResponse> {
    /**
     * All six elements are passed false. OttOrderResponse checks the full mask 63, so every key
     * must appear in the input.
     */
    override val descriptor: O3.g = Q3.g0_2("uy.com.tordevel.eywa.model.OttOrderResponse", this, 6).apply {
        j("correlationId", false)
        j("issues", false)
        j("orderExtraData", false)
        j("orderId", false)
        j("orderState", false)
        j("orderStateMessage", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<M3.b_2<*>> {
        // Slot 1 of lazySerializers must stay non-null. It is dereferenced with !! here, in
        // deserialize and in serialize, and each time its value is cast unchecked to a serializer
        // of List<Any?>.
        val typeParametersSerializers = OttOrderResponse.lazySerializers
        return arrayOf<M3.b_2<*>>(o1.h.u(Q3.t0_2),
            o1.h.u(typeParametersSerializers[1]!!.value as M3.b_2<List<Any?>>),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2))
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: P3.c): OttOrderResponse {
        val dec = decoder.b(descriptor)
        val typeParametersSerializers = OttOrderResponse.lazySerializers

        var set = 0
        var correlationId: String? = null
        var issues: List<Any?>? = null
        var orderExtraData: String? = null
        var orderId: String? = null
        var orderState: String? = null
        var orderStateMessage: String? = null

        var loop = true
        while (loop) {
            // Index -1 ends the loop, and anything outside 0..5 throws. A repeated key is decoded
            // again with previousValue and sets the same bit again, so duplicates leave the mask
            // unchanged.
            when (val i = dec.u(descriptor)) {
                0 -> {
                    correlationId = dec.y(descriptor = descriptor, index = 0, deserializer = Q3.t0_2, previousValue = correlationId)
                    set = set or 0b1
                }
                1 -> {
                    issues = dec.y(descriptor = descriptor, index = 1, deserializer = typeParametersSerializers[1]!!.value as M3.b_2<List<Any?>>, previousValue = issues)
                    set = set or 0b10
                }
                2 -> {
                    orderExtraData = dec.y(descriptor = descriptor, index = 2, deserializer = Q3.t0_2, previousValue = orderExtraData)
                    set = set or 0b100
                }
                3 -> {
                    orderId = dec.y(descriptor = descriptor, index = 3, deserializer = Q3.t0_2, previousValue = orderId)
                    set = set or 0b1000
                }
                4 -> {
                    orderState = dec.y(descriptor = descriptor, index = 4, deserializer = Q3.t0_2, previousValue = orderState)
                    set = set or 0b10000
                }
                5 -> {
                    orderStateMessage = dec.y(descriptor = descriptor, index = 5, deserializer = Q3.t0_2, previousValue = orderStateMessage)
                    set = set or 0b100000
                }
                -1 -> loop = false
                else -> throw M3.m_2(i)
            }
        }
        dec.c(descriptor)

        // Missing keys are not rejected here, because OttOrderResponse compares the mask with 63.
        return OttOrderResponse(set, correlationId, issues, orderExtraData, orderId, orderState, orderStateMessage)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: P3.d, value: OttOrderResponse) {
        val enc = encoder.b(descriptor)

        // Every field is written, null or not. Unlike OrderErrorBodySerializer, there is no enc.g
        // check.
        enc.h(descriptor = descriptor,
            index = 0,
            serializer = Q3.t0_2,
            value = value.correlationId)
        enc.h(descriptor = descriptor,
            index = 1,
            serializer = OttOrderResponse.lazySerializers[1]!!.value as M3.b_2<List<Any?>>,
            value = value.issues)
        enc.h(descriptor = descriptor,
            index = 2,
            serializer = Q3.t0_2,
            value = value.orderExtraData)
        enc.h(descriptor = descriptor,
            index = 3,
            serializer = Q3.t0_2,
            value = value.orderId)
        enc.h(descriptor = descriptor,
            index = 4,
            serializer = Q3.t0_2,
            value = value.orderState)
        enc.h(descriptor = descriptor,
            index = 5,
            serializer = Q3.t0_2,
            value = value.orderStateMessage)

        enc.c(descriptor)
    }
}
