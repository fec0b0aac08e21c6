/*
 * Holds activation data for an OTT offer, mapped by Gson from JSON keys named in Spanish.
 */
package uy.com.tordevel.veratv.repository.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OttActivationData(
  @SerializedName(value = "nombre_mostrado")
  val name: String,
  @SerializedName(value = "oferta_mdm")
  val mdmOffer: String,
  @SerializedName(value = "ott_ids")
  val ottIds: List<String>
) : Serializable {
  /**
   * Gson can leave these non-null properties null when their keys are missing, so this checks all
   * three.
   */
  fun hasRequiredFields(): Boolean =
    this.name != null && this.mdmOffer != null && this.ottIds != null
}
