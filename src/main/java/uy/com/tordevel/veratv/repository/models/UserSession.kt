/*
 * Session record: device, so and token strings, plus optional device data.
 */
package uy.com.tordevel.veratv.repository.models

data class UserSession(
    val device: String,
    val so: String,
    val token: String,
    val datos: SessionDeviceData?
)
