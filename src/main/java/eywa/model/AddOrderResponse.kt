/*
 * Carries an order result: a transaction id, an error code and a message, written under
 * @SerialName keys and null when absent.
 */
package eywa.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddOrderResponse(
    @SerialName("idTransaction")
    val transactionId: String? = null,
    @SerialName("codigoError")
    val errorCode: String? = null,
    @SerialName("mensajeError")
    val errorMessage: String? = null
) {
    companion object
}
