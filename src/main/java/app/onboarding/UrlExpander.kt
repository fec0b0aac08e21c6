package app.onboarding

import uy.com.tordevel.veratv.repository.models.Banner

/**
 * The onboarding banners loaded for the start screen; [appState] is null when the category held
 * none.
 */
class UrlExpander(result: Any?) {
    @Suppress("UNCHECKED_CAST")
    val appState: List<Banner>? = result as List<Banner>?
}
