package app.model

data class AdSystem(
		val name: String,
		val version: String?
) {
	/**
	 * Prints as AdSystem without the 2 suffix, so logs differ from the class name.
	 */
	override fun toString(): String = "AdSystem(name=$name, version=$version)"
}
