/*
 * Fetches onboarding banners for a configured banner id and emits them once, wrapped in a
 * UrlExpander, into the LiveData being built.
 */
package app.onboarding

import androidx.lifecycle.LiveDataScope
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.prefs.DeviceInfo
import uy.com.tordevel.veratv.repository.models.Banner

suspend fun LiveDataScope<UrlExpander>.loadBanners()
{
    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    val config = AppConfigRepository.userConfig
    // The id comes from the user config's onboarding entry, or 4 when the config or that entry is
    // null.
    val bannerId = config?.apps?.onboardingBanner ?: run {
        DeviceInfo.RELEASE
        4
    }
    // Null title, subtitle, image and link become empty strings, and content is passed through as
    // is.
    emit(UrlExpander(client.fetchResult(bannerId).map { Banner(it.title ?: "", it.subtitle ?: "", it.image ?: "", it.content, it.link ?: "") }))
}
