/*
 * Creative inside a Wrapper; linear part optional, id lists untyped.
 */
package app.model

data class WrapperCreative(
		val id: String?,
		val adId: String?,
		val sequence: Int?,
		val linear: WrapperLinear?,
		val universalAdId: List<Any>,
		val companionAds: List<Any>
)
