/*
 * Holds one menu entry with a default icon and link plus optional per-platform configs. At
 * construction it derives a section from the link and, per platform, an icon URL and a link in
 * which the config's value wins over the item default. Only the seven constructor properties count
 * in equals, hashCode and copy.
 */
package fe.model

import kotlinx.serialization.Serializable

@Serializable(with = MenuItemSerializer::class)
data class FEMenuItem(
		var id: String? = null,
		var text: String? = null,
		var iconUrl: String? = null,
		var link: String? = null,
		var ios: FEMenuItemConfig? = null,
		var android: FEMenuItemConfig? = null,
		var androidTv: FEMenuItemConfig? = null
) {
		var sectionId: String? = null
		var sectionType: String? = null

		var iconUrlIOS: String? = iconUrlOf(ios)
		var iconUrlAndroid: String? = iconUrlOf(android)
		var iconUrlAndroidTV: String? = iconUrlOf(androidTv)
		var linkIOS: String? = linkOf(ios)
		var linkAndroid: String? = linkOf(android)
		var linkAndroidTV: String? = linkOf(androidTv)

	fun iconUrlOf(config: FEMenuItemConfig?):String? = config?.iconUrl ?: iconUrl
	fun linkOf(config: FEMenuItemConfig?):String? = config?.link ?: link

	fun configFor(platform: MenuPlatform):FEMenuItemConfig? = when(platform) {
		MenuPlatform.IOS -> ios
		MenuPlatform.ANDROID -> android
		MenuPlatform.ANDROID_TV -> androidTv
	}
	override fun toString(): String {
		return "FEMenuItem(id=$id, text=$text, iconUrl=$iconUrl, link=$link, ios=$ios, android=$android, androidtv=$androidTv)"
	}


	companion object {}

	init {
		// the first path segment of the link is the section type, the last one the section id
		link?.let { l ->
			val sLink = if (l.startsWith("/")) l.substring(1) else l
			// Example: "/movies/42" becomes "movies/42", giving sectionType "movies" and sectionId
			// "42"; a single segment such as "home" sets both to "home".
			val split = sLink.split("/")
			sectionType = split.first()
			sectionId = split.last()
		}
	}
}
