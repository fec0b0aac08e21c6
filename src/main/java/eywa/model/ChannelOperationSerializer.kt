package eywa.model

object ChannelOperationSerializer : Q3.F_2<ChannelOperation> {
    /**
     * The first five elements are passed false and metadata true. ChannelOperation checks bits
     * 0..4 (mask 31) and lets bit 5 be absent.
     */
    override val descriptor: O3.g = Q3.g0_2("uy.com.tordevel.eywa.model.ChannelOperation", this, 6).apply {
        j("name", false)
        j("friendlyName", false)
        j("operationType", false)
        j("token", false)
        j("url", false)
        j("metadata", true)
    }

    /**
     * This order must match element indexes 0..5. Slot 5 wraps ChannelOperationMetadataSerializer
     * rather than the string serializer.
     */
    override fun childSerializers(): Array<M3.b_2<*>> {
        return arrayOf<M3.b_2<*>>(o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(ChannelOperationMetadataSerializer))
    }

    override fun deserialize(decoder: P3.c): ChannelOperation {
        val dec = decoder.b(descriptor)

        var set = 0
        var name: String? = null
        var friendlyName: String? = null
        var operationType: String? = null
        var token: String? = null
        var url: String? = null
        var metadata: ChannelOperationMetadata? = null

        var loop = true
        while (loop) {
            // Index -1 ends the loop, and any index above 5 throws. Each key sets its own bit,
            // from 0b1 for name to 0b100000 for metadata.
            when (val i = dec.u(descriptor)) {
                0 -> {
                    name = dec.y(descriptor = descriptor, index = 0, deserializer = Q3.t0_2, previousValue = name)
                    set = set or 0b1
                }
                1 -> {
                    friendlyName = dec.y(descriptor = descriptor, index = 1, deserializer = Q3.t0_2, previousValue = friendlyName)
                    set = set or 0b10
                }
                2 -> {
                    operationType = dec.y(descriptor = descriptor, index = 2, deserializer = Q3.t0_2, previousValue = operationType)
                    set = set or 0b100
                }
                3 -> {
                    token = dec.y(descriptor = descriptor, index = 3, deserializer = Q3.t0_2, previousValue = token)
                    set = set or 0b1000
                }
                4 -> {
                    url = dec.y(descriptor = descriptor, index = 4, deserializer = Q3.t0_2, previousValue = url)
                    set = set or 0b10000
                }
                5 -> {
                    metadata = dec.y(descriptor = descriptor, index = 5, deserializer = ChannelOperationMetadataSerializer, previousValue = metadata)
                    set = set or 0b100000
                }
                -1 -> loop = false
                else -> throw M3.m_2(i)
            }
        }
        dec.c(descriptor)

        // Missing keys are not checked here. The mask goes to the ChannelOperation constructor,
        // which does that check.
        return ChannelOperation(set, name, friendlyName, operationType, token, url, metadata)
    }

    override fun serialize(encoder: P3.d, value: ChannelOperation) {
        val enc = encoder.b(descriptor)

        // The five leading fields are always written, even when null. Only metadata can be
        // skipped, when it is null and enc.g(descriptor) is false.
        enc.h(descriptor = descriptor,
            index = 0,
            serializer = Q3.t0_2,
            value = value.name)
        enc.h(descriptor = descriptor,
            index = 1,
            serializer = Q3.t0_2,
            value = value.friendlyName)
        enc.h(descriptor = descriptor,
            index = 2,
            serializer = Q3.t0_2,
            value = value.operationType)
        enc.h(descriptor = descriptor,
            index = 3,
            serializer = Q3.t0_2,
            value = value.token)
        enc.h(descriptor = descriptor,
            index = 4,
            serializer = Q3.t0_2,
            value = value.url)
        if (enc.g(descriptor) || value.metadata != null) {
            enc.h(descriptor = descriptor,
                index = 5,
                serializer = ChannelOperationMetadataSerializer,
                value = value.metadata)
        }

        enc.c(descriptor)
    }
}
