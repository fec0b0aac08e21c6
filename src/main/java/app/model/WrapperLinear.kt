/*
 * Supplies ItemsProvider's trackingEvents and pairs them with optional video clicks.
 */
package app.model

data class WrapperLinear(
		override val trackingEvents: List<vastmodel.TrackingEventModel>,
		val videoClicks: VideoClicks?
) : ItemsProvider
