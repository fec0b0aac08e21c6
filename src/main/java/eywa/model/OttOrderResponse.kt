/*
 * Holds an OTT order response: correlation id, a list of issues, extra data, order id, state and
 * state message. All six are nullable, and the class has value equality, hashing and text form.
 * The mask constructor called by OttOrderResponseSerializer requires every key to have been
 * present in the input, though the values may be null. lazySerializers holds the serializer for
 * issues at index 1. The serializer reads that slot for its descriptor, its child serializers,
 * decoding and encoding.
 */
package eywa.model

import epg.DataProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OttOrderResponseSerializer::class)
class OttOrderResponse {
    /**
     * Field order matches descriptor indexes 0 to 5 and mask bits 0x1 to 0x20.
     */
    val correlationId: String?
    val issues: List<Any?>?
    val orderExtraData: String?
    val orderId: String?
    val orderState: String?
    val orderStateMessage: String?

    // Deserialization constructor: all six fields are required
    constructor(
        seen: Int,
        correlationId: String?,
        issues: List<Any?>?,
        orderExtraData: String?,
        orderId: String?,
        orderState: String?,
        orderStateMessage: String?
    ) {
        // 63 is 0x3f, one bit per property, from correlationId (0x1) to orderStateMessage (0x20).
        // For example, seen = 62, missing correlationId, reaches throwMissingFieldException. Bits above 0x20 are
        // masked off and ignored.
        if (63 != (seen and 0x3f)) {
            throwMissingFieldException(seen, 63, OttOrderResponseSerializer.descriptor)
        }
        // The fields are assigned only after the check, because throwMissingFieldException returns
        // Nothing and ends the constructor by throwing.
        this.correlationId = correlationId
        this.issues = issues
        this.orderExtraData = orderExtraData
        this.orderId = orderId
        this.orderState = orderState
        this.orderStateMessage = orderStateMessage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OttOrderResponse) {
            return false
        }
        if (correlationId != other.correlationId) {
            return false
        }
        // issues is compared through List equality, element by element.
        if (issues != other.issues) {
            return false
        }
        if (orderExtraData != other.orderExtraData) {
            return false
        }
        if (orderId != other.orderId) {
            return false
        }
        if (orderState != other.orderState) {
            return false
        }
        if (orderStateMessage != other.orderStateMessage) {
            return false
        }
        return true
    }

    /**
     * Combines the fields with the same 31-based fold and the same order as equals, treating null
     * as 0.
     */
    override fun hashCode(): Int {
        var result = correlationId?.hashCode() ?: 0
        result = result * 31 + (issues?.hashCode() ?: 0)
        result = result * 31 + (orderExtraData?.hashCode() ?: 0)
        result = result * 31 + (orderId?.hashCode() ?: 0)
        result = result * 31 + (orderState?.hashCode() ?: 0)
        result = result * 31 + (orderStateMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OttOrderResponse(correlationId=" + correlationId + ", issues=" + issues + ", orderExtraData=" +
            orderExtraData + ", orderId=" + orderId + ", orderState=" + orderState + ", orderStateMessage=" +
            orderStateMessage + ")"
    }

    companion object {
        /**
         * Only index 1, the position of issues, has a serializer. It is built lazily with
         * PUBLICATION mode. OttOrderResponseSerializer reads this slot with !!, so it must stay
         * non-null and at index 1.
         */
        @JvmField
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(0b110)) as Lazy<KSerializer<*>>,
            null,
            null,
            null,
            null
        )
    }
}
