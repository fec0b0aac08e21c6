/*
 * Gson model pairing a weather condition with its temperature in one response.
 */
package uy.com.tordevel.veratv.repository.models

import com.google.gson.annotations.SerializedName

data class WeatherResponse (@SerializedName("weatherCondition") val weatherCondition: WeatherCondition,
                            @SerializedName("temperature") val temperature: Temperature)
