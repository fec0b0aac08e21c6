/*
 * Caches remote app configuration in one process-wide object. loadAndCacheConfig fetches the full
 * response through ConfigRepository.fetchConfig and spreads its parts over the mutable fields.
 * getMenu and ensureFeatureLoaded start that load, while loadConfig fills only appConfig through
 * fetchConfigRequest. The lookup helpers read whatever is cached and fall back to null or defaults
 * before anything has loaded. The fields are plain vars that no lock guards.
 */
package app.cds

import android.os.Bundle
import fe.model.*
import uy.com.tordevel.cds.filter.ContentType

object AppConfigRepository {
    var appConfig: FESectionLayout? = null
    var menuSections: Map<String, List<FEMenuItem>>? = null
    var appSettings: FESectionsLayout? = null
    var catalogConfig: FESearchContentsSubTypes? = null
    var featureConfig: FEMessages? = null
    var userConfig: FEConfig? = null
    var playerConfig: FECameraSectionLayout? = null
    var timeConfig: FEChannelSectionLayout? = null
    var telemetryConfig: FERadioSectionLayout? = null
    var maxConcurrentSessions = 0

    /**
     * Categories take precedence. A non-empty category list maps each entry to its title (or "")
     * and a Bundle holding catKey and the first provider id, if any. Otherwise genres map to pairs
     * with a null Bundle, and a null layout or null genres give an empty list. Example: no
     * categories and genres ["a","b"] give [("a",null),("b",null)].
     */
    fun buildSectionItems(layout: FEFilterLayout?): List<Pair<String, Bundle?>> {
        if (layout != null) {
            val categories = layout.categories
            if (!categories.isNullOrEmpty()) {
                return categories.map { category ->
                    Pair(
                        category.title ?: "",
                        Bundle().apply {
                            putString("catKey", category.categoryId)
                            putString("proveedor", layout.providerIds?.firstOrNull())
                        }
                    )
                }
            }
        }
        return layout?.genres?.map { genre ->
            Pair(genre, null as Bundle?)
        } ?: emptyList()
    }

    /**
     * Matching is exact and case-sensitive, so null, "Webstore" or any other string gives NONE.
     */
    fun parseProviderType(value: String?): ProviderType {
        return when (value) {
            "webstore" -> ProviderType.WEBSTORE
            "elon" -> ProviderType.ELON
            "activacion" -> ProviderType.ACTIVATION
            else -> ProviderType.NONE
        }
    }

    /**
     * The fixed key is used whenever userConfig or its favoritesRadiosList is null.
     */
    fun getFavoritesKey(): String {
        return userConfig?.favoritesRadiosList ?: "mis_favoritos_radios"
    }

    suspend fun loadConfig(): FESectionLayout? {
        // A fetch returning null leaves appConfig null, so the next call fetches again;
        // loadAndCacheConfig can also overwrite this value.
        if (appConfig == null) {
            appConfig = ConfigRepository.fetchConfigRequest()
        }
        return appConfig
    }

    suspend fun getMenu(): List<FEMenuItem>? {
        // A null response leaves menuSections null, so each call refetches. A response without a
        // menu caches an empty map, and the lookup then returns null without refetching.
        if (menuSections == null) {
            loadAndCacheConfig()
        }
        return menuSections?.get("menu")
    }

    /**
     * Example: with video subtypes ["a","b"], the video content type returns "a,b". Unloaded
     * config or any other subtype gives null.
     */
    fun getCategoryFilter(subtype: String): String? {
        return when {
            subtype == ContentType.VIDEO.value ->
                catalogConfig?.videos?.subTypes?.joinToString(",")
            subtype == "peliculas" ->
                catalogConfig?.movies?.subTypes?.joinToString(",")
            else -> null
        }
    }

    suspend fun ensureFeatureLoaded() {
        // This refetches every time, unlike getMenu. The session limit is loaded unless lite
        // config is enabled, which includes the case where userConfig is still null.
        loadAndCacheConfig()
        val isEnabled = userConfig?.apps?.liteConfig?.enable ?: false
        if (!isEnabled) {
            loadSessionLimit()
        }
    }

    suspend fun loadSessionLimit() {
        // When the instance is missing this throws, and maxConcurrentSessions keeps its previous
        // value.
        val instance = CdsRepository.instance
            ?: throw Exception("CdsClient not initialized")
        val contentsConfig = instance.fetchContentsConfig()
        maxConcurrentSessions = contentsConfig.cantidadMaximaSesionesSimultaneas
    }

    suspend fun loadAndCacheConfig() {
        val response = ConfigRepository.fetchConfig()
        // On a null response every cached field keeps its previous value.
        if (response != null) {
            appConfig = response.home
            val menu = response.menu
            val items = menu?.items
            // Enabled Android menu items with a placement and a text, grouped by placement
            menuSections = if (menu != null && items != null) {
                // The !! in groupBy cannot throw because the filter already rejected items without
                // an android entry or with a null or empty placement.
                items
                    .filter { item ->
                        val android = item.android
                        android != null
                            && android.enabled == true
                            && !android.ubication.isNullOrEmpty()
                            && !item.text.isNullOrEmpty()
                    }
                    .groupBy { it.android?.ubication!! }
            } else {
                emptyMap()
            }
            // The arguments are positional, so reordering them changes which response part fills
            // which constructor parameter.
            appSettings = FESectionsLayout(
                response.categories,
                response.movies,
                response.tvShows,
                response.kids,
                response.subscription,
                response.subscriptions,
                response.providers,
                response.profiles,
                response.specialEvent
            )
            catalogConfig = response.search
            featureConfig = response.messages
            userConfig = response.config
            playerConfig = response.cameras
            timeConfig = response.channels
            telemetryConfig = response.radios
        }
    }
}
