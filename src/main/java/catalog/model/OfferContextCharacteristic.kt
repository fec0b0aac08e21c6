package catalog.model

import fe.model.SerializerFactory
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = OfferContextCharacteristicSerializer::class)
public data class OfferContextCharacteristic(
    public val urn: String? = null,
    public val id: Int? = null,
    public val code: String? = null,
    @SerialName("characteristicSpecValue")
    public val characteristicsSpecValue: List<*>? = null,
) {
    public companion object {
        /**
         * There is one slot per property, in declaration order. Null slots mean the built-in
         * serializer is used. PUBLICATION may run the factory more than once under contention, but
         * only one value is published.
         */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, lazy(PUBLICATION,
                SerializerFactory(14)) as Lazy<KSerializer<*>>)
    }
}
