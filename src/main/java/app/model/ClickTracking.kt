/*
 * Same shape as ClickThrough; VideoClicks lists it for tracking and custom clicks.
 */
package app.model

data class ClickTracking(
		val id: String?,
		val url: String
)
