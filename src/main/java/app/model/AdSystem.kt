package app.model

data class AdSystem(
		val name: String,
		val version: String?
) {
	/**
	 * Prints the same text as the data class's own toString.
	 */
	override fun toString(): String = "AdSystem(name=$name, version=$version)"
}
