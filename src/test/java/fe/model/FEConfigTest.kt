/*
 * Decodes the front-end configuration with kotlinx.serialization. In the first test, the whole
 * document read from the configuration server's URL is decoded into FEAll. The other tests decode
 * single objects. The Json instance ignores unknown keys, so fields the model lacks do not fail
 * decoding. The server is started and reset before the URL is read.
 */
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

/** The front-end configuration document, as the app reads it at start-up. */
class FEConfigTest {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Parses the document, takes its "config" object and decodes only that into FEConfig. The cast
     * fails if "config" is missing or is not an object.
     */
    private fun config(document: String): FEConfig =
        json.decodeFromJsonElement(FEConfig.serializer(), json.parseToJsonElement(document).jsonObject["config"] as JsonObject)

    @Test
    fun servedDocumentGivesMenuHomeListsAndAppSettings() {
        FrontendConfigServer.start().reset()
        val document = URL("https://media-api.cdn.example/api-fe/frontend/android/all").readText()
        val all = json.decodeFromString(FEAll.serializer(), document)
        assertEquals(listOf("inicio", "envivo", "explorar", "proximamente", "buscar"), all.menu!!.menuAndroid!!.map { it.id })
        assertEquals(listOf("peliculas", "series"), all.menu!!.exploreAndroid!!.map { it.sectionType })
        val lists = all.home!!.lists!!
        assertEquals(ChannelListTarget.Banners, lists[0].feListType)
        // resolveListId yields the id each list is fetched by: a number for the banner list at
        // index 0, a name for the list at index 3.
        assertEquals("11", lists[0].resolveListId())
        assertEquals("mis_favoritos_videos", lists[3].resolveListId())
        val apps = all.config!!.apps!!
        // An empty forced-update version stays the empty string rather than null.
        assertEquals("", apps.forceUpdateVersionAndroid)
        assertEquals("https://media-api.cdn.example/img/splash.png", apps.splashIcon)
        // The served document turns lite mode off.
        assertFalse(all.config!!.liteConfig!!.enable!!)
        assertEquals("Inicia sesión para ver este contenido.", all.messages!!.infoButton!!.svod)
        assertEquals(ButtonAction.WEBSTORE, all.messages!!.errorButton!!.buttonAction)
        assertEquals("Activa tu servicio para ver este contenido.", all.messages!!.errorTitle!!.svod)
    }

    @Test
    fun aButtonIsReadByItsWireKeys() {
        // The JSON keys texto and accion fill the button's two constructor fields, and "webstore"
        // decodes to ButtonAction.WEBSTORE.
        val button = json.decodeFromString(FEButton.serializer(), """{"texto": "Suscribirme", "accion": "webstore"}""")
        assertEquals(FEButton("Suscribirme", ButtonAction.WEBSTORE), button)
    }

    @Test
    fun liteModeFallsBackToTheTopLevelLiteSection() {
        // Here lite sits beside apps, not inside it, and is still read into liteConfig, with
        // url_playback becoming playbackUrl.
        val fromTop = config("""{"config": {"apps": {"content_limit": 21}, "lite": {"enable": true, "url_playback": "https://streaming.example/a.m3u8"}}}""")
        assertEquals(true, fromTop.liteConfig!!.enable)
        assertEquals("https://streaming.example/a.m3u8", fromTop.liteConfig!!.playbackUrl)
        // With no lite section anywhere, liteConfig is null.
        val none = config("""{"config": {"apps": {}}}""")
        assertNull(none.liteConfig)
    }
}
