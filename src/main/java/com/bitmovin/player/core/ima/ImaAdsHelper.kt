/*
 * Holds the IMA-specific steps shared by the ad loading code: it casts an ad source to the default
 * IMA config, announces that an ad item's manifest is loading, and fills in the rendering settings
 * of a freshly loaded AdsManager.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.InlineAdSource
import com.bitmovin.player.core.advertising.setAd
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.source.MimeType
import com.bitmovin.player.core.source.TimeConverter
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings

internal object ImaAdsHelper {

    /**
     * Unchecked cast: throws on null or on any config that is not DefaultImaConfig, so callers
     * must only pass sources of IMA-scheduled items.
     */
    fun getImaSource(source: AdSourceConfig?): AdSourceConfig.DefaultImaConfig {
        return source as AdSourceConfig.DefaultImaConfig
    }

    fun getImaAdSource(source: AdSourceConfig?): InlineAdSource.VastAdSource? {
        // Returns null whenever the nested adSource is not a VastAdSource; callers then fall back
        // to the tag URL.
        return getImaSource(source).adSource as? InlineAdSource.VastAdSource
    }

    fun emitAdManifestLoad(ad: AdItemController, eventEmitter: DispatchListener) {
        // The tag type is null because it is only known once IMA has parsed the response.
        val adConfig = ImaAdBreakConfig(ad = ad, type = null)
        // Stored on the item before the event fires, so listeners that read the item see this same
        // config.
        ad.setAd(adConfig)

        eventEmitter.emit(
            PlayerEvent.AdManifestLoad(
                adConfig,
                null
            )
        )
    }

    fun configureRenderingSettings(
        settings: AdsRenderingSettings,
        uiElements: List<ImaUiElement>?,
        uiType: ImaUiType,
        loadVideoTimeout: Double
    ) {
        settings.setMimeTypes(
            listOf(
                MimeType.Dash.mimeType(),
                MimeType.Hls.mimeType(),
                MimeType.Video.Mp4.mimeType(),
                MimeType.Video.WebM.mimeType(),
                MimeType.Video.H263.mimeType(),
                MimeType.Audio.Mp4.mimeType(),
                MimeType.Audio.Mpeg.mimeType()
            )
        )

        // Every other ImaUiType leaves IMA's UI on.
        settings.setDisableUi(uiType == ImaUiType.Disabled)

        // A null list leaves IMA's default UI elements untouched; duplicates collapse in the set.
        uiElements?.let {
            val uiElementsMapped = it.map { element ->
                element.toUiElement()
            }
            settings.setUiElements(uiElementsMapped.toSet())
        }

        // The timeout is in seconds; IMA takes milliseconds.
        settings.setLoadVideoTimeout(TimeConverter.toMillis(loadVideoTimeout).toInt())
    }
}
