/*
 * A characteristic value record with five nullable fields, each null by default: a reference, a
 * numeric id, a code, and an optional valueFrom–valueTo pair. The fields are serialized under the
 * names given in @SerialName.
 */
package catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses the serializer generated by the plugin. The other model classes here name a hand-written
 * serializer with `with` instead.
 */
@Serializable
data class CharacteristicSpecValue(
    @SerialName("urn")
    val urn: String? = null,
    @SerialName("id")
    val id: Int? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("valueFrom")
    val valueFrom: String? = null,
    @SerialName("valueTo")
    val valueTo: String? = null) {
  // Used by the deserializer: a field stays null when its bit is unset in seen.
  constructor(seen: Int, urn: String?, id: Int?, code: String?, valueFrom: String?, valueTo: String?) : this(
      if ((seen and 0x1) == 0) null else urn,
      if ((seen and 0x2) == 0) null else id,
      if ((seen and 0x4) == 0) null else code,
      if ((seen and 0x8) == 0) null else valueFrom,
      if ((seen and 0x10) == 0) null else valueTo)
  public companion object {}
}
