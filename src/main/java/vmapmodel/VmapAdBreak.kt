package vmapmodel

import app.ads.models.VastResponse
import kotlin.time.Duration

/** An ad break of a VMAP document: when it plays ([opportunity]) and its ad ([ad]), null when it names none. */
internal data class VmapAdBreak(
    val id: String?,
    val opportunity: AdOpportunity,
    val ad: VmapAd?,
)

/** The ad source of a VMAP ad break: an ad tag to load ([tag]) or a VAST document given inline ([vastResponse]). */
internal data class VmapAd(
    val id: String?,
    val tag: VmapAdTag?,
    val vastResponse: VastResponse?,
)

/** The AdTagURI of a VMAP ad source. */
data class VmapAdTag(val tagUrl: String)

/** The timeOffset of a VMAP ad break. */
sealed interface AdOpportunity {
    object Pre : AdOpportunity

    object Post : AdOpportunity

    data class Time(val offset: Duration) : AdOpportunity

    /** [percentage] is a fraction of the content's duration: 0.25 for "25%". */
    data class Percentage(val percentage: Double) : AdOpportunity

    /** An offset the player does not schedule ("#n", a position in a playlist). */
    data class Unsupported(val offset: String) : AdOpportunity
}
