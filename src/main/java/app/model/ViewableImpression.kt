/*
 * Optional id plus three string lists, one per viewability outcome.
 */
package app.model

data class ViewableImpression(
		val id: String?,
		val viewables: List<String>,
		val notViewables: List<String>,
		val viewUndetermineds: List<String>
)
