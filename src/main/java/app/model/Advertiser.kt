package app.model

data class Advertiser(
		val id: String?,
		val name: String
) {
	/**
	 * Prints as Advertiser without the 2 suffix; a null id shows as null.
	 */
	override fun toString(): String = "Advertiser(id=$id, name=$name)"
}
