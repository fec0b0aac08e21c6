/*
 * Wraps an optional list of classification groups. The one-slot companion array lazily supplies
 * the list serializer that OfferingClassificationSerializer reads at index 0.
 */
package catalog.model

import fe.model.SerializerFactory
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class OfferingClassification(
    public val classificationGroup: List<OfferingClassificationGroup>? = null,
) {
    public companion object {
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(lazy(PUBLICATION,
                SerializerFactory(15)) as Lazy<KSerializer<*>>)
    }
}
