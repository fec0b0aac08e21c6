package app.model

data class Advertiser(
		val id: String?,
		val name: String
) {
	/**
	 * Prints the same text as the data class's own toString; a null id shows as null.
	 */
	override fun toString(): String = "Advertiser(id=$id, name=$name)"
}
