package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.playback.createSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubs.media.MediaServer

// Audio and subtitle tracks of a source, as the player screen lists and switches them, behind the licence
// check (the playback session that DefaultPlayerGraph.createPlayback builds once the licence step has passed):
// the stand-in streaming host's clip with audio in Spanish and English and Spanish subtitles.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackSwitchTest {
    private val media = MediaServer.start()
    private val looper = Looper.getMainLooper()
    private val eventEmitter = PlayerEventDispatcher(Handler(looper))
    private val config = PlayerConfig()
    private var ready = false
    private lateinit var session: PlaybackSessionGraph

    // The device's AAC decoder (Robolectric has none): without one the player selects no audio track.
    @Before
    fun addAudioDecoder() {
        val name = "stand-in.aac.decoder"
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44100, 1)).build(),
            ).build(),
        )
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(2048, 4096) { _, _ -> })
        MediaCodecUtil.clearDecoderInfoCache()
    }

    @After
    fun release() {
        session.dispose()
        media.stop()
        // media3 caches the decoders it found across tests; the stand-in decoder goes with this test.
        MediaCodecUtil.clearDecoderInfoCache()
    }

    private fun idleUntil(done: () -> Boolean) = assertTrue(idleMainLooperUntil(done = done))

    @Test
    fun switchesAudioLanguageAndSubtitles() {
        eventEmitter.on(PlayerEvent.Ready::class) { ready = true }
        val source = createSource(SourceConfig.fromUrl(media.base() + "clip/tracks.mpd"))
        session = DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), config, config.createExoPlayerConfig(false), eventEmitter, source)
        idleUntil { ready }

        assertEquals(listOf("es", "en"), source.availableAudioTracks.map { it.language })
        assertEquals(listOf("Subtítulos"), source.availableSubtitleTracks.map { it.label })
        assertNull(source.selectedSubtitleTrack)
        val other = source.availableAudioTracks.single { it.id != source.selectedAudioTrack!!.id }

        source.setAudioTrack(other.id)
        source.setSubtitleTrack(source.availableSubtitleTracks.single().id)
        idleUntil { source.selectedAudioTrack == other && source.selectedSubtitleTrack != null }
        idleUntil { media.requestCount("/clip/subs-es.vtt") > 0 }

        source.setSubtitleTrack(null)
        idleUntil { source.selectedSubtitleTrack == null }
        assertEquals(other, source.selectedAudioTrack)
    }
}
