package fe.model

import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.frontend.FrontendConfigServer

/** The app section of the front-end configuration, as the splash screen reads it. */
class FEConfigTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun config(document: String): FEConfig =
        json.decodeFromJsonElement(FEConfig.serializer(), json.parseToJsonElement(document).jsonObject["config"] as JsonObject)

    @Test
    fun appSectionOfTheServedConfigGivesSplashUpdateAndLiteSettings() {
        FrontendConfigServer.start().reset()
        val document = URL("https://media-api.cdn.example/api-fe/frontend/android/all").readText()
        val config = config(document)
        val apps = config.apps!!
        assertEquals("", apps.forceUpdateVersionAndroid)
        assertEquals("https://media-api.cdn.example/img/splash.png", apps.splashIcon)
        assertEquals("0D47A1", apps.splashBackgroundColorGradientStart)
        assertFalse(config.liteConfig!!.enable!!)
        assertEquals("mis_favoritos_radios", config.favoritesRadiosList)
    }

    @Test
    fun liteModeFallsBackToTheTopLevelLiteSection() {
        val fromTop = config("""{"config": {"apps": {"content_limit": 21}, "lite": {"enable": true, "url_playback": "https://streaming.example/a.m3u8"}}}""")
        assertEquals(true, fromTop.liteConfig!!.enable)
        assertEquals("https://streaming.example/a.m3u8", fromTop.liteConfig!!.playbackUrl)
        val none = config("""{"config": {"apps": {}}}""")
        assertNull(none.liteConfig)
    }
}
