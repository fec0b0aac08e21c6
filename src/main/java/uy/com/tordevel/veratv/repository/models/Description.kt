/*
 * Holds a text and its language code, mapped from JSON keys by Gson.
 */
package uy.com.tordevel.veratv.repository.models

import com.google.gson.annotations.SerializedName

data class Description(
  @SerializedName("text") val text: String,
  @SerializedName("languageCode") val languageCode: String
)
