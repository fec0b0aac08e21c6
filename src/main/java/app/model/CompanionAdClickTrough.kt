/*
 * Companion click target whose url is required and whose id may be null.
 */
package app.model

data class CompanionAdClickTrough(
		val url: String,
		val id: String?
)
