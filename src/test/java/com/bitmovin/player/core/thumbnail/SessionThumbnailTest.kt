/*
 * Builds a full playback session with DefaultPlayerGraph.createPlayback for a DASH source whose
 * config adds a WebVTT thumbnail track, then reads thumbnails from the source. The track is
 * fetched from the media server, so the test idles the main looper until a lookup returns a
 * thumbnail. The session is created inside the test and disposed, with the server stopped, in
 * release.
 */
package com.bitmovin.player.core.thumbnail

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.idleMainLooperUntil
import com.bitmovin.player.core.playback.PlayerSource
import com.bitmovin.player.core.playback.createSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// The thumbnails of a source whose config names a WebVTT thumbnail track (clip/thumbnails.vtt of the streaming
// stand-in: four 1-second cues, tiles of two images), through the playback session behind the licence check.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionThumbnailTest {
    private val media = MediaServer.start()
    /**
     * Assigned in the test, once the source exists, and disposed in release.
     */
    private lateinit var session: PlaybackSessionGraph

    @After
    fun release() {
        session.dispose()
        media.stop()
    }

    @Test
    fun aSourceWithAThumbnailTrackGivesTheTileOfATime() {
        val config = SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")
        config.thumbnailTrack = ThumbnailTrack(media.base() + "clip/thumbnails.vtt")
        // The cast to PlayerSource gives access to getThumbnail.
        val source = createSource(config) as PlayerSource
        val playerConfig = PlayerConfig()
        session = DefaultPlayerGraph.createPlayback(
            RuntimeEnvironment.getApplication(), playerConfig, playerConfig.createExoPlayerConfig(false),
            PlayerEventDispatcher(Handler(Looper.getMainLooper())), source,
        )

        // Polls until the track is loaded. 2.5 s falls in the third cue, 2 to 3 s.
        assertTrue(idleMainLooperUntil { source.getThumbnail(2.5) != null })
        val image = media.base() + "clip/thumbs-small-2.jpg"
        // The cue for 2 to 3 s names thumbs-small-2.jpg with an xywh fragment. The thumbnail takes
        // x, y, width and height (0, 0, 160, 90) from the fragment, resolves the image against the
        // server base, and keeps the cue text as written.
        assertEquals(Thumbnail(2.0, 3.0, 0, 0, 160, 90, Uri.parse(image), "thumbs-small-2.jpg#xywh=0,0,160,90"), source.getThumbnail(2.5))
        // 1.5 s falls in the second cue, the second tile of its image, at x 160.
        assertEquals(160, source.getThumbnail(1.5)!!.x)
    }
}
