/*
 * Wraps one nullable product id, which ItemSerializer reads and writes.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val productId: String?
) {
    companion object
}
