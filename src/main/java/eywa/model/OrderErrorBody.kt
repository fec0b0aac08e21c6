/*
 * Holds an order error as two nullable strings, a code and a message, with value equality, hashing
 * and text form. The mask constructor, called by OrderErrorBodySerializer, keeps a field only when
 * its bit is set. A body decoded from input with neither key therefore has both fields null.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable(with = OrderErrorBodySerializer::class)
class OrderErrorBody {
    val errorCode: String?
    val errorMessage: String?

    // Deserialization constructor: fields whose bit is missing from the mask stay null
    constructor(seen: Int, errorCode: String?, errorMessage: String?) {
        if ((seen and 0x1) == 0) {
            this.errorCode = null
        } else {
            this.errorCode = errorCode
        }
        if ((seen and 0x2) == 0) {
            this.errorMessage = null
        } else {
            this.errorMessage = errorMessage
        }
    }

    /**
     * Both fields are compared with ==, so two bodies whose fields are both null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderErrorBody) {
            return false
        }
        if (errorCode != other.errorCode) {
            return false
        }
        if (errorMessage != other.errorMessage) {
            return false
        }
        return true
    }

    /**
     * For example, with errorCode null and errorMessage set, the result is 0 * 31 plus the
     * message's hash, which is just errorMessage.hashCode().
     */
    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = result * 31 + (errorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderErrorBody(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")"
    }

    companion object
}
