package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.BeforeInitializationCallback
import com.bitmovin.player.api.advertising.ima.ImaConfig
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.advertising.ima.ImaUiType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

// The IMA settings that the SDK derives from an advertising config like the one the app's player screens build
// (AdvertisingConfig(AdItem(label, AdSource(Ima, tag)))): a value set in the config's IMA part wins, a value left at
// its default there falls back to the config's own.
class ImaSettingsTest {
    @Test
    fun imaPartWinsOnlyWhereItIsSet() {
        val topLevel = BeforeInitializationCallback { }
        val config = AdvertisingConfig(
            schedule = listOf(AdItem("pre", AdSource(AdSourceType.Ima, "https://ads.example/vast.xml"))),
            imaUiElements = listOf(ImaUiElement.Countdown),
            beforeInitialization = topLevel,
            ima = ImaConfig(preferredUiElements = listOf(ImaUiElement.AdAttribution), preferredUiType = ImaUiType.Disabled),
        )

        val settings = createImaSettings(config)

        assertSame(topLevel, settings.beforeInitializationCallback)
        assertEquals(listOf(ImaUiElement.AdAttribution), settings.preferredUiElements)
        assertEquals(ImaUiType.Disabled, settings.preferredUiType)
        assertEquals(null, createImaSettings(AdvertisingConfig()).preferredUiElements)
    }
}
