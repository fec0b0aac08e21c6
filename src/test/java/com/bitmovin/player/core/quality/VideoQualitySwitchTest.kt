/*
 * Takes the ExoPlayer, track selector and coroutine scope from PlaybackParts and registers
 * decoders with Robolectric's codec shadows, so media3 treats the clip's H.264 and AAC tracks as
 * playable. Each test first calls prepareClip, which loads the DASH clip straight into the
 * ExoPlayer and waits on the main looper until a video track is selected. The first test then
 * switches qualities through VideoQualityController. The second builds track selection parameters
 * with TrackSelectionOverrides against the mapped tracks. release frees the player, the scope, the
 * server and media3's decoder cache after every test.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.PlaybackParts
import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.abr.TrackSelectionOverrides
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.audio2.AudioQualityDefaults
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.source.DisplaySizeProvider
import com.bitmovin.player.core.source.Resolution
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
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

// Video quality switching as the player does it behind the licence check: the first commit's
// VideoQualityController (the player's VideoQualityHandler) on ExoPlayerAdapter, built as drm2.PlayerFactory
// builds it, over the streaming stand-in's DASH clip with two video qualities ("low" 160x90, "high" 320x180).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoQualitySwitchTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server, and
     * release stops it.
     */
    private val media = MediaServer.start()
    private val looper = Looper.getMainLooper()
    private val context = RuntimeEnvironment.getApplication()
    private val eventEmitter = PlayerEventDispatcher(Handler(looper))
    private val config = PlayerConfig()
    /**
     * The fields below take the player, selector and scope out of this one PlaybackParts, so the
     * controller and the assertions all see the same player.
     */
    private val parts = PlaybackParts(context, eventEmitter, config, emptyList(), "clip")
    private val scope = parts.scope
    private val store = parts.store
    private val trackSelector = parts.trackSelector
    private val exoPlayer = parts.exoPlayer

    // The device's decoders (Robolectric has none): without them no track of the clip is supported.
    @Before
    fun addDecoders() {
        val avc = MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080)
        // Declares Baseline profile at level 4. media3 compares a track's codec profile and level
        // with the pairs a decoder declares when it decides whether the track is supported.
        val baseline = CodecProfileLevel().apply {
            profile = CodecProfileLevel.AVCProfileBaseline
            level = CodecProfileLevel.AVCLevel4
        }
        addDecoder("stand-in.avc.decoder", avc, arrayOf(baseline), intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        addDecoder("stand-in.aac.decoder", MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44100, 1), emptyArray(), intArrayOf())
        // Clearing here, after both decoders are registered, drops any lookup cached earlier, so
        // the player queries the codec list again.
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /**
     * A decoder is registered twice: in ShadowMediaCodecList so that codec list queries (media3's
     * lookup) find it, and in ShadowMediaCodec so that it can be created by name.
     */
    private fun addDecoder(name: String, format: MediaFormat, profileLevels: Array<CodecProfileLevel>, colorFormats: IntArray) {
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                    .setProfileLevels(profileLevels).setColorFormats(colorFormats).build(),
            ).build(),
        )
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(2048, 4096) { _, _ -> })
    }

    // The decoders go with the test, but media3 keeps what it found in a static cache: later tests look again.
    @After
    fun release() {
        exoPlayer.release()
        // Cancelling the scope after releasing the player stops any coroutine still running on it.
        scope.cancel()
        media.stop()
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /**
     * Works on the bare ExoPlayer, without a player source. assertTrue fails the test if
     * idleMainLooperUntil returns false before mapping is done and a video track is selected.
     */
    private fun prepareClip() {
        val mediaSource = DashMediaSource.Factory(DefaultHttpDataSource.Factory())
            .createMediaSource(MediaItem.fromUri(media.base() + "clip/tracks.mpd"))
        // resetPosition is false, so the current position (the start, on a fresh player) is kept.
        exoPlayer.setMediaSources(mutableListOf(mediaSource), false)
        exoPlayer.prepare()
        assertTrue(idleMainLooperUntil { trackSelector.currentMappedTrackInfo != null && selectedVideoIds().isNotEmpty() })
    }

    /**
     * Collects the format ids of the selected tracks across every video group. An empty set means
     * no video track is selected yet.
     */
    private fun selectedVideoIds(): Set<String?> = exoPlayer.currentTracks.groups
        .filter { it.type == C.TRACK_TYPE_VIDEO }
        .flatMap { group -> (0 until group.length).filter(group::isTrackSelected).map { group.getTrackFormat(it).id } }
        .toSet()

    /**
     * Only interfaces can be proxied, so type must be an interface. Any call into the result
     * throws, naming the method, which fails the test.
     */
    private fun <T : Any> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("${method.name} unused") })

    @Test
    fun aChosenQualityIsPlayedAndAutoGivesTheChoiceBack() {
        val changes = mutableListOf<Pair<String, String>>()
        // Records each VideoQualityChanged as a pair of old id and new id, in the order the events
        // arrive.
        eventEmitter.on(SourceEvent.VideoQualityChanged::class) { changes += it.oldVideoQuality.id to it.newVideoQuality.id }
        // A list with no active source and no sources. source and getSourceById throw if they are
        // called.
        val sources = object : SourceList {
            override val activeSource: CoreSource? = null
            override val source: CoreSource get() = error("unused")
            override val sources: List<CoreSource> = emptyList()
            override fun getSourceById(str: String): CoreSource = error("unused")
            override fun getSourceByUrl(str: String): CoreSource? = null
        }
        val displaySize = object : DisplaySizeProvider {
            override val displaySize = Resolution(1920, 1080)
        }
        val controller = VideoQualityController(
            eventEmitter, displaySize, sources, unused(PlayerConfigService::class.java), exoPlayer, trackSelector,
        )
        prepareClip()
        // The ids selected while the controller is on automatic selection, kept to compare against
        // after switching back to auto.
        val automatic = selectedVideoIds()
        // The qualities only become known once the tracks are mapped, so the lookup is polled on
        // the main looper until "low" exists.
        assertTrue(idleMainLooperUntil { controller.findQualityById("low") != null })
        assertEquals("320x180, 160kbps", controller.findQualityById("high")!!.label)

        // A selection shows in currentTracks only after the main looper has run, hence the wait
        // after each switch.
        controller.selectQuality("low")
        assertTrue(idleMainLooperUntil { selectedVideoIds() == setOf("low") })
        controller.selectQuality("high")
        assertTrue(idleMainLooperUntil { selectedVideoIds() == setOf("high") })
        controller.selectQuality("auto")
        assertTrue(idleMainLooperUntil { selectedVideoIds() == automatic })
        // Back on auto, no override is left in the selector's parameters, so the adaptive choice
        // applies again.
        assertTrue(trackSelector.parameters.overrides.isEmpty())
        // Three switches give three events. The first one's old id is "auto" because the
        // controller starts on automatic selection.
        assertEquals(listOf("auto" to "low", "low" to "high", "high" to "auto"), changes)
        controller.dispose()
    }

    // The overrides that the player's track selection parameters take from the source's chosen video
    // quality, subtitle track and audio track, on the clip's real mapped tracks.
    @Test
    fun overridesFollowTheChosenQualitySubtitleAndAudio() {
        // The overrides need real mapped tracks, so the clip is prepared first. After prepareClip,
        // currentMappedTrackInfo is non-null.
        prepareClip()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo!!
        // Applies the quality to a copy of the current parameters and returns the id of the one
        // track the resulting override selects. It returns null when there is no override, and
        // singleOrNull also returns null if there are several.
        fun videoOverride(quality: VideoQuality) = trackSelector.parameters.buildUpon()
            .also { TrackSelectionOverrides.applyVideoQuality(it, mappedTrackInfo, quality) }.build()
            .overrides.values.singleOrNull()?.let { it.mediaTrackGroup.getFormat(it.trackIndices.single()).id }
        // Matching goes by id. The other fields are zero, null or -1.
        fun quality(id: String) = VideoQuality(id, id, 0, 0, 0, null, -1f, 0, 0)

        assertEquals("high", videoOverride(quality("high")))
        // autoQuality and an id the clip does not have both leave the parameters without a video
        // override.
        assertEquals(null, videoOverride(autoQuality))
        assertEquals(null, videoOverride(quality("missing")))

        // Index of the text renderer in the mapping. first throws if there is none.
        val textRenderer = (0 until mappedTrackInfo.rendererCount).first { mappedTrackInfo.getRendererType(it) == C.TRACK_TYPE_TEXT }
        fun subtitles(track: SubtitleTrack?) = trackSelector.parameters.buildUpon()
            .also { TrackSelectionOverrides.applySubtitleTrack(it, mappedTrackInfo, track) }.build()
        // A null subtitle track disables the whole text renderer rather than only clearing an
        // override.
        assertTrue(subtitles(null).getRendererDisabled(textRenderer))
        // Choosing subs-es leaves the renderer enabled and adds exactly one override, of text
        // type.
        val on = subtitles(SubtitleTrack(id = "subs-es"))
        assertEquals(false, on.getRendererDisabled(textRenderer))
        assertEquals(C.TRACK_TYPE_TEXT, on.overrides.values.single().type)

        // A chosen audio track on auto quality keeps every track of its group (none would mean no audio).
        val english = (0 until mappedTrackInfo.rendererCount).filter { mappedTrackInfo.getRendererType(it) == C.TRACK_TYPE_AUDIO }
            .flatMap { renderer -> mappedTrackInfo.getTrackGroups(renderer).let { groups -> (0 until groups.length).map(groups::get) } }
            .single { it.getFormat(0).id == "audio-en" }
        // Maps only the id "en" to the English group and gives every group the id "en", so
        // applyAudioQuality can go from the AudioTrack's id to that group.
        val audioIds = object : TrackRules {
            override fun findTrackGroup(trackId: String) = english.takeIf { trackId == "en" }
            override fun getTrackId(trackGroup: TrackGroup) = "en"
        }
        val audio = trackSelector.parameters.buildUpon().also {
            TrackSelectionOverrides.applyAudioQuality(it, mappedTrackInfo, audioIds, AudioTrack(id = "en"), AudioQualityDefaults.Default, null)
        }.build()
        // The override is keyed by the English group itself and selects track index 0.
        assertEquals(listOf(0), audio.overrides.getValue(english).trackIndices)
    }
}
