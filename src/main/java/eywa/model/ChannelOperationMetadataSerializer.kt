package eywa.model

object ChannelOperationMetadataSerializer : Q3.F_2<ChannelOperationMetadata> {
    /**
     * All six keys are passed false. ChannelOperationMetadata receives the mask, so the response
     * to a missing key depends on its constructor.
     */
    override val descriptor: O3.g = Q3.g0_2("uy.com.tordevel.eywa.model.ChannelOperationMetadata", this, 6).apply {
        j("cfgAddPostJourneyQueryString", false)
        j("cfgExtraData", false)
        j("cfgPostJourneyQueryString", false)
        j("cfgPostJourneyUrl", false)
        j("cfgShowPostJourneyFeedback", false)
        j("subscriberId", false)
    }

    override fun childSerializers(): Array<M3.b_2<*>> {
        // Slots 0 and 4 use Q3.g, and the others use Q3.t0_2. They must stay aligned with the
        // Boolean? and String? fields at those indexes, since deserialize and serialize use the
        // same serializer per index.
        return arrayOf<M3.b_2<*>>(o1.h.u(Q3.g),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.t0_2),
            o1.h.u(Q3.g),
            o1.h.u(Q3.t0_2))
    }

    override fun deserialize(decoder: P3.c): ChannelOperationMetadata {
        val dec = decoder.b(descriptor)

        var set = 0
        var cfgAddPostJourneyQueryString: Boolean? = null
        var cfgExtraData: String? = null
        var cfgPostJourneyQueryString: String? = null
        var cfgPostJourneyUrl: String? = null
        var cfgShowPostJourneyFeedback: Boolean? = null
        var subscriberId: String? = null

        var loop = true
        while (loop) {
            // Bits follow element order, from 0b1 for cfgAddPostJourneyQueryString through
            // 0b100000 for subscriberId, so all six keys present gives 63. Index -1 ends the loop,
            // and any index outside 0..5 throws.
            when (val i = dec.u(descriptor)) {
                0 -> {
                    cfgAddPostJourneyQueryString = dec.y(descriptor = descriptor, index = 0, deserializer = Q3.g, previousValue = cfgAddPostJourneyQueryString)
                    set = set or 0b1
                }
                1 -> {
                    cfgExtraData = dec.y(descriptor = descriptor, index = 1, deserializer = Q3.t0_2, previousValue = cfgExtraData)
                    set = set or 0b10
                }
                2 -> {
                    cfgPostJourneyQueryString = dec.y(descriptor = descriptor, index = 2, deserializer = Q3.t0_2, previousValue = cfgPostJourneyQueryString)
                    set = set or 0b100
                }
                3 -> {
                    cfgPostJourneyUrl = dec.y(descriptor = descriptor, index = 3, deserializer = Q3.t0_2, previousValue = cfgPostJourneyUrl)
                    set = set or 0b1000
                }
                4 -> {
                    cfgShowPostJourneyFeedback = dec.y(descriptor = descriptor, index = 4, deserializer = Q3.g, previousValue = cfgShowPostJourneyFeedback)
                    set = set or 0b10000
                }
                5 -> {
                    subscriberId = dec.y(descriptor = descriptor, index = 5, deserializer = Q3.t0_2, previousValue = subscriberId)
                    set = set or 0b100000
                }
                -1 -> loop = false
                else -> throw M3.m_2(i)
            }
        }
        dec.c(descriptor)

        // Missing keys are not rejected here; only the mask reports which of the six were read.
        return ChannelOperationMetadata(set,
            cfgAddPostJourneyQueryString,
            cfgExtraData,
            cfgPostJourneyQueryString,
            cfgPostJourneyUrl,
            cfgShowPostJourneyFeedback,
            subscriberId)
    }

    override fun serialize(encoder: P3.d, value: ChannelOperationMetadata) {
        val enc = encoder.b(descriptor)

        // All six values are written without condition, nulls included. Unlike
        // ChannelOperationSerializer, no field depends on enc.g(descriptor).
        enc.h(descriptor = descriptor,
            index = 0,
            serializer = Q3.g,
            value = value.cfgAddPostJourneyQueryString)
        enc.h(descriptor = descriptor,
            index = 1,
            serializer = Q3.t0_2,
            value = value.cfgExtraData)
        enc.h(descriptor = descriptor,
            index = 2,
            serializer = Q3.t0_2,
            value = value.cfgPostJourneyQueryString)
        enc.h(descriptor = descriptor,
            index = 3,
            serializer = Q3.t0_2,
            value = value.cfgPostJourneyUrl)
        enc.h(descriptor = descriptor,
            index = 4,
            serializer = Q3.g,
            value = value.cfgShowPostJourneyFeedback)
        enc.h(descriptor = descriptor,
            index = 5,
            serializer = Q3.t0_2,
            value = value.subscriberId)

        enc.c(descriptor)
    }
}
