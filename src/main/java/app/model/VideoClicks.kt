/*
 * Groups an optional click-through with tracking and custom click lists, both ClickTracking.
 */
package app.model

data class VideoClicks(
		val clickThrough: ClickThrough?,
		val clickTrackings: List<ClickTracking>,
		val customClicks: List<ClickTracking>
)
