/*
 * Splits the items into fixed per-platform lists for the explore, live and menu locations, each
 * computed once when the object is built. The location and category strings are constructor
 * properties with defaults, so a payload or a caller can replace them, and the filters use
 * whatever values the instance holds.
 */
package fe.model

import kotlinx.serialization.Serializable

@Serializable
data class FEMenu(
    val TYPE_EXPLORE: String = "explorar",
    val TYPE_LIVE: String = "envivo",
    val TYPE_MENU: String = "menu",
    val CATEGORY_TYPE: String = "categorias",
    val items: List<MenuItem>? = null,
) {
    /**
     * Never null despite its type, because a null items list yields an empty list.
     */
    val exploreIos: List<MenuItem>? = itemsForPlatform(TYPE_EXPLORE, MenuPlatform.IOS)

    val exploreAndroid: List<MenuItem>? = itemsForPlatform(TYPE_EXPLORE, MenuPlatform.ANDROID)

    val exploreAndroidTv: List<MenuItem>? = itemsForPlatform(TYPE_EXPLORE, MenuPlatform.ANDROID_TV)

    val liveIos: List<MenuItem>? = itemsForPlatform(TYPE_LIVE, MenuPlatform.IOS)

    val liveAndroid: List<MenuItem>? = itemsForPlatform(TYPE_LIVE, MenuPlatform.ANDROID)

    val liveAndroidTv: List<MenuItem>? = itemsForPlatform(TYPE_LIVE, MenuPlatform.ANDROID_TV)

    val menuIos: List<MenuItem>? = menuItemsFor(MenuPlatform.IOS)

    val menuAndroid: List<MenuItem>? = menuItemsFor(MenuPlatform.ANDROID)

    val menuAndroidTv: List<MenuItem>? = menuItemsFor(MenuPlatform.ANDROID_TV)

    // Enabled items placed at the given location that have text and a section type;
    // category sections are only kept when they also carry a section id.
    fun itemsForPlatform(type: String, platform: MenuPlatform) = items?.filter {
        val platformConfig = it.configFor(platform)
        platformConfig?.enabled == true && platformConfig.ubication == type && it.text != null &&
                it.sectionType != null && (it.sectionType != CATEGORY_TYPE || it.sectionId != null)
    } ?: emptyList()

    /**
     * Unlike itemsForPlatform, menu entries need only text and not a section type or section id.
     */
    fun menuItemsFor(platform: MenuPlatform) = items?.filter {
        val platformConfig = it.configFor(platform)
        platformConfig?.enabled == true && platformConfig.ubication == TYPE_MENU && it.text != null
    } ?: emptyList()
}
