/*
 * Carries request-side and activation-side user details plus a text form, all nullable. Its
 * mask-taking constructor makes decoding fail unless all eight keys were present.
 */
package eywa.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SubscriptionUserDataSerializer::class)
data class SubscriptionUserData constructor(
    val requestUserAnonymous: Boolean?,
    val requestUserIdentityProvider: String?,
    val requestUserLogin: String?,
    val requestUserInternalId: String?,
    val activationUserIdentityProvider: String?,
    val activationUserLogin: String?,
    val activationUserInternalId: String?,
    val asString: String?
) {
    // Used by the serializer; every element is required.
    constructor(
        seen: Int,
        requestUserAnonymous: Boolean?,
        requestUserIdentityProvider: String?,
        requestUserLogin: String?,
        requestUserInternalId: String?,
        activationUserIdentityProvider: String?,
        activationUserLogin: String?,
        activationUserInternalId: String?,
        asString: String?
    ) : this(
        requestUserAnonymous,
        requestUserIdentityProvider,
        requestUserLogin,
        requestUserInternalId,
        activationUserIdentityProvider,
        activationUserLogin,
        activationUserInternalId,
        asString
    ) {
        // Each of the low eight bits of seen stands for one element, in declaration order, and all
        // must be set. Example: without asString, seen is 0x7f, 127 differs from 255, and the
        // missing-field exception reports the gap.
        if (255 != (seen and 0xff)) {
            throwMissingFieldException(seen, 255, SubscriptionUserDataSerializer.descriptor)
        }
    }

    companion object
}
