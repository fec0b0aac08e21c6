/*
 * Device name and platform, Java-serializable and converted to and from JSON by Moshi's generated
 * adapter.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceDisplayData(
  val name: String,
  val platform: String
) : Serializable
