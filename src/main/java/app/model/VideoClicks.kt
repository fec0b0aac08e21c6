package app.model

/**
 * clickThrough may be null; both click lists are non-null but may be empty.
 */
data class VideoClicks(
		val clickThrough: ClickThrough?,
		val clickTrackings: List<Any>,
		val customClicks: List<Any>
)
