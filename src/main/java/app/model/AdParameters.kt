package app.model

/**
 * Generated equals compares both fields, so the custom hashCode stays consistent with it.
 */
data class AdParameters(
		val metadata: String,
		val xmlEncoded: Boolean?
) {
	// hashCode and toString take xmlEncoded first, unlike the constructor order
	override fun hashCode(): Int = (xmlEncoded?.hashCode() ?: 0) * 31 + metadata.hashCode()

	override fun toString(): String = "AdParameters(xmlEncoded=$xmlEncoded, metadata=$metadata)"
}
