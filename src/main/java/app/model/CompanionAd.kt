/*
 * Companion slot with required width and height; every other size is optional.
 */
package app.model

/**
 * Tracking events and static resources are untyped lists, so any element type compiles.
 */
data class CompanionAd(
		val width: Int,
		val height: Int,
		val id: String?,
		val assetWidth: Int?,
		val assetHeight: Int?,
		val expandedWidth: Int?,
		val expandedHeight: Int?,
		val apiFramework: String?,
		val adSlotId: String?,
		val pxratio: Int?,
		val trackingEvents: List<Any>,
		val staticResources: List<Any>,
		val companionClickThrough: CompanionAdClickTrough?
)
