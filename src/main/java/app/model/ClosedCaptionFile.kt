/*
 * Caption file entry: url is required, while type and language may be null.
 */
package app.model

data class ClosedCaptionFile(
		val url: String,
		val type: String?,
		val language: String?
)
