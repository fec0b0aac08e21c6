/*
 * Qualifies an offering by an optional urn and a list of classifications. Companion slot 1 lazily
 * supplies the list serializer, and slot 0 stays null because the urn is a plain string.
 */
package catalog.model

import fe.model.SerializerFactory
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class OfferingQualification(
    public val urn: String? = null,
    public val classification: List<OfferingClassification>? = null,
) {
    public companion object {
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, lazy(PUBLICATION, SerializerFactory(16)
                ) as Lazy<KSerializer<*>>)
    }
}
