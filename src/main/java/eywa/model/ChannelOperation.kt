/*
 * Models a channel operation as five nullable strings plus an optional metadata object, with
 * equality, hashing and text form over all six fields. The constructor takes the presence mask
 * built by ChannelOperationSerializer.deserialize. The first five keys must have been present in
 * the input, even if their values are null. metadata falls back to null when its key was absent.
 */
package eywa.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
class ChannelOperation {
    val name: String?
    val friendlyName: String?
    val operationType: String?
    val token: String?
    val url: String?
    val metadata: ChannelOperationMetadata?

    // Deserialization constructor: the first five fields are required, metadata is optional
    constructor(
        seen: Int,
        name: String?,
        friendlyName: String?,
        operationType: String?,
        token: String?,
        url: String?,
        metadata: ChannelOperationMetadata?
    ) {
        // 31 is 0b11111, the bits for name, friendlyName, operationType, token and url. If any is
        // absent, for example seen = 0b10111 without token, throwMissingFieldException is called with the mask, 31
        // and the descriptor before any field is assigned.
        if (31 != (seen and 0x1f)) {
            throwMissingFieldException(seen, 31, ChannelOperationSerializer.descriptor)
        }
        this.name = name
        this.friendlyName = friendlyName
        this.operationType = operationType
        this.token = token
        this.url = url
        // Bit 0x20 is metadata, the one element the serializer's descriptor marks optional, so an
        // absent key leaves the field null instead of failing.
        if ((seen and 0x20) == 0) {
            this.metadata = null
        } else {
            this.metadata = metadata
        }
    }

    /**
     * Field-by-field comparison with ==. metadata goes through ChannelOperationMetadata's own
     * equals, so two operations with matching metadata contents compare equal only if that type
     * compares by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChannelOperation) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (friendlyName != other.friendlyName) {
            return false
        }
        if (operationType != other.operationType) {
            return false
        }
        if (token != other.token) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (metadata != other.metadata) {
            return false
        }
        return true
    }

    /**
     * Uses the same field order as equals, multiplying by 31 and treating null as 0, so equal
     * operations produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (friendlyName?.hashCode() ?: 0)
        result = result * 31 + (operationType?.hashCode() ?: 0)
        result = result * 31 + (token?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (metadata?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields appear as the text null, and metadata uses its own toString.
     */
    override fun toString(): String {
        return "ChannelOperation(name=" + name + ", friendlyName=" + friendlyName + ", operationType=" + operationType +
            ", token=" + token + ", url=" + url + ", metadata=" + metadata + ")"
    }

    companion object
}
