/*
 * Serializable data class holding six nullable values, four strings and two booleans. Its second
 * constructor receives decoded values together with a presence bitmask. After building the object,
 * it rejects input that lacks any field.
 */
package eywa.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class ChannelOperationMetadata(
    val cfgAddPostJourneyQueryString: Boolean?,
    val cfgExtraData: String?,
    val cfgPostJourneyQueryString: String?,
    val cfgPostJourneyUrl: String?,
    val cfgShowPostJourneyFeedback: Boolean?,
    val subscriberId: String?
) {
    // Used by the deserializer: all six bits of seen must be set, or it throws MissingFieldException.
    constructor(seen: Int, cfgAddPostJourneyQueryString: Boolean?, cfgExtraData: String?, cfgPostJourneyQueryString: String?,
        cfgPostJourneyUrl: String?, cfgShowPostJourneyFeedback: Boolean?, subscriberId: String?) : this(
        cfgAddPostJourneyQueryString, cfgExtraData, cfgPostJourneyQueryString, cfgPostJourneyUrl, cfgShowPostJourneyFeedback,
        subscriberId) {
        // Example: seen = 0x1f leaves bit 5 clear, so the masked value 0x1f differs from 0x3f and
        // construction throws.
        if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, serializer().descriptor)
    }

    companion object
}
