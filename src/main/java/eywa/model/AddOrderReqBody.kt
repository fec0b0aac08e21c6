/*
 * Holds the parts of an add-order request, and every part may be null and defaults to null. The
 * companion keeps one lazy serializer slot for each property, in constructor order, and only the
 * metadata slot is filled.
 */
package eywa.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class AddOrderReqBody(
    val catalogInfo: EywaCatalogInfo? = null,
    val contactMechanism: EywaContactMechanism? = null,
    val loggedUserInfo: EywaLoggedUserInfo? = null,
    val customerInfo: EywaCustomerInfo? = null,
    val orderItem: EywaOrderItem? = null,
    val orderType: String? = null,
    val validationInfo: EywaValidationInfo? = null,
    val jwtToken: String? = null,
    val metadata: List<EywaOrderMetadata>? = null
) {
    companion object {
        /**
         * Slot 8 matches metadata, the ninth property. Its list serializer is built on first use,
         * and PUBLICATION mode lets racing threads each build one while only the first result is
         * kept.
         */
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContextualSerializer(Any::class)) }
        )
    }
}
