/*
 * An external description made of an optional role, a short text, a long text and a media item,
 * each null by default. It is read and written by ExternalDescriptionSerializer.
 */
package catalog.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ExternalDescriptionSerializer::class)
data class ExternalDescription(
    @SerialName("role")
    val role: ExternalDescriptionRole? = null,
    @SerialName("shortText")
    val shortText: ExternalDescriptionText? = null,
    @SerialName("longText")
    val longText: ExternalDescriptionText? = null,
    @SerialName("media")
    val media: Media? = null) {
  public companion object {
    /**
     * Slots follow property order. Only slot 0 (role) holds a lazily built serializer. The
     * serializer reads that slot with !!, so it must stay non-null.
     */
    @JvmField
    val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION)
          { ExternalDescriptionRole.serializer() }, null, null, null)
  }
}
