package app.model

/*
WRAPPER AD
 */
data class Wrapper(
		val id: String?,
		val conditionalAd: Boolean?,
		override val sequence: Int?,
		val adSystem: AdSystem,
		val impressions: List<vastmodel.ImpressionModel>,
		val errors: List<String>,
		val pricing: Pricing?,
		val creatives: List<WrapperCreative>,
		val vastAdTagUri: String,
		val followAdditionalWrappers: Boolean,
		val allowMultipleAds: Boolean,
		val fallbackOnNoAd: Boolean?,
		val adType: AdType?,
		val viewableImpression: ViewableImpression?,
		val adVerifications: List<Any>,
		val adParameters: AdParameters?
) : CountProvider
