package vastmodel

import app.model.AdEntry
import app.model.AdSystem
import app.model.CountProvider
import app.model.ViewableImpression

/**
 * An Ad element of a VAST document with an InLine element: [ads] are its creatives; [sequence] is its place in an ad
 * pod, null for a stand-alone ad.
 */
data class InlineAdModel(
    val id: String?,
    override val sequence: Int?,
    val adSystem: AdSystem,
    val adTitle: String?,
    val impressions: List<ImpressionModel>,
    val errors: List<String>,
    val ads: List<AdEntry>,
    val viewableImpression: ViewableImpression?,
) : CountProvider
