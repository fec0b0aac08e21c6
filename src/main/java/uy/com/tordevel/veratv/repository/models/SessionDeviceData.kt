/*
 * Moshi-serialized session payload holding device display data under the JSON key
 * device_display_data.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SessionDeviceData(
    @Json(name = "device_display_data")
    val deviceDisplayData: DeviceDisplayData
): Serializable
