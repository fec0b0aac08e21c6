/*
 * Vendor name is required; all four resource lists accept elements of any type.
 */
package app.model

data class Verification(
		val vendor: String,
		val javaScriptResources: List<Any>,
		val executableResources: List<Any>,
		val trackingEvents: List<Any>,
		val verificationParameters: List<Any>
)
