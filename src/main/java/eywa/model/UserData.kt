/*
 * Identifies a user by identity provider, internal id and username. A shorter constructor fixes
 * the provider to "LUA", and decoding requires all three keys.
 */
package eywa.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserDataSerializer::class)
data class UserData constructor(
    val identityProvider: String?,
    val internalId: String?,
    val username: String?
) {
    constructor(internalId: String?, username: String?) : this("LUA", internalId, username)

    // Used by the serializer; every element is required.
    constructor(seen: Int, identityProvider: String?, internalId: String?, username: String?) : this(
        identityProvider,
        internalId,
        username
    ) {
        // Mask 7 covers bits 0 to 2. Example: an absent identityProvider gives seen 6, which fails
        // the check.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, UserDataSerializer.descriptor)
        }
    }

    companion object
}
