package com.bitmovin.player.core.drm3

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm.DrmSessionManagerWrapper
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.license.DrmLicenseUtils
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.createSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.drm.LicenseServerStandIn
import stubs.media.MediaServer

// The DRM part of a source behind the licence check: the SDK's license callback against a license server stand-in, and
// the session manager that the playback session gives a source by its DrmConfig. Robolectric has no MediaDrm, so no
// key request is made by a DRM session here: the test posts one through the callback as the session would.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrmLicenseTest {
    @Test
    fun theLicenseCallbackPostsThePreparedKeyRequestWithTheConfigsHeadersAndHandsBackThePreparedLicense() {
        val licenses = LicenseServerStandIn.register(StubServer.start())
        val key = licenses.addKey("a2lkLTE")
        val config = WidevineConfig(LicenseServerStandIn.URL).apply {
            httpHeaders = mutableMapOf("Authorization" to "Bearer " + licenses.issue())
            // The app's callbacks wrap the CDM's challenge (here: the key id) into the server's request and take the
            // key out of its answer.
            prepareMessageCallback = PrepareMessageCallback { """{"kids":["${String(it)}"],"type":"temporary"}""".toByteArray() }
            prepareLicenseCallback = PrepareLicenseCallback {
                Json.parseToJsonElement(String(it)).jsonObject["keys"]!!.jsonArray[0].jsonObject["k"]!!.jsonPrimitive.content.toByteArray()
            }
        }
        // As DrmSessionProvider builds it for the source's session manager.
        val callback = DrmLicenseUtils.loadDrmCallback(config, "VeraTV", null, PlayerConfig(), { _, _ -> }, NetworkEngine.HttpURLConnection())

        val response = callback.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest("a2lkLTE".toByteArray(), ""))

        assertEquals(key, String(response.data))
    }

    @Test
    fun aSourceWithADrmConfigGetsTheSdksSessionManagerAndKeptAliveSessionsAreShared() {
        val url = MediaServer.start().base() + "clip/manifest.mpd"
        val clear = createSource(SourceConfig.fromUrl(url))
        val widevine = createSource(SourceConfig.fromUrl(url).apply { drmConfig = WidevineConfig(LicenseServerStandIn.URL) })
        val (keptA, keptB) = List(2) {
            createSource(SourceConfig.fromUrl(url).apply {
                drmConfig = WidevineConfig(LicenseServerStandIn.URL).apply { shouldKeepDrmSessionsAlive = true }
            })
        }
        val playlistConfig = PlaylistConfig(listOf(clear, widevine, keptA, keptB))
        val config = PlayerConfig()
        val session = PlaybackSessionGraph(
            RuntimeEnvironment.getApplication(), config, playlistConfig, config.createExoPlayerConfig(false),
            PlayerEventDispatcher(Handler(Looper.getMainLooper())),
        )
        try {
            session.playlist.loadPlaylist(playlistConfig)
            fun manager(source: Any) = (source as CoreSource).drmState.getDrmSessionManager()

            assertSame(DrmSessionManager.DRM_UNSUPPORTED, manager(clear))
            assertTrue(manager(widevine) is DefaultDrmSessionManager)
            assertTrue(manager(keptA) is DrmSessionManagerWrapper)
            assertSame(manager(keptA), manager(keptB))
        } finally {
            session.dispose()
        }
    }
}
