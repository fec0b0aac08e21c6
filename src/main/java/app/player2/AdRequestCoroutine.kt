package app.player2

import app.cds.AppConfigRepository
import app.player.AdvertisementLoader
import uy.com.tordevel.veratv.dto.ExtraPlayingContentData
import uy.com.tordevel.cds.models.isCamera
import uy.com.tordevel.cds.models.publicId

// Loads the ads of the current content and, for cameras with the temperature display enabled, its weather info.
suspend fun requestAds(
    presenter: PlayerViewModel,
    callback: (ExtraPlayingContentData?) -> Unit
) {
    // Without content the callback gets null and no ads are loaded.
    val content = presenter.content ?: run { callback(null); return }
    val ads = AdvertisementLoader.loadAds(content)
    // Weather is fetched only for cameras when the remote flag is true. A missing config counts as
    // off.
    val weatherInfo = if (content.isCamera && (AppConfigRepository.userConfig?.apps?.showCameraTemperature ?: false)) {
        val publicId = content.publicId
        if (publicId != null) PlayerViewModel.fetchWeather(presenter, publicId) else null
    } else null
    callback(ExtraPlayingContentData(ads, weatherInfo))
}
