package eywa.model

import kotlinx.serialization.Serializable

/**
 * All properties are nullable without defaults, so each key must appear.
 */
@Serializable
data class ChannelOperationMetadata(
    val cfgAddPostJourneyQueryString: Boolean?,
    val cfgExtraData: String?,
    val cfgPostJourneyQueryString: String?,
    val cfgPostJourneyUrl: String?,
    val cfgShowPostJourneyFeedback: Boolean?,
    val subscriberId: String?
) {
    companion object
}
