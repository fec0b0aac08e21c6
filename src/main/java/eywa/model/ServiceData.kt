/*
 * Single nullable service identifier, encoded and decoded by ServiceDataSerializer.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable(with = ServiceDataSerializer::class)
data class ServiceData(
    val serviceId: String?
) {
    companion object
}
