/*
 * Gson model for a weather condition: icon base URI, nested description object and type string.
 */
package uy.com.tordevel.veratv.repository.models

import com.google.gson.annotations.SerializedName

data class WeatherCondition (@SerializedName("iconBaseUri") val iconBaseUri: String,
                             @SerializedName("description") val description: Description,
                             @SerializedName("type") val type: String)
