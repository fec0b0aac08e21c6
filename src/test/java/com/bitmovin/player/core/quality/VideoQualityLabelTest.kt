/*
 * Checks that createVideoQuality turns each video representation of the parsed tracks.mpd into a
 * VideoQuality. The helper starts the media server, parses the manifest with media3's
 * DashManifestParser, takes the first adaptation set whose first representation has a positive
 * width, and maps every representation through createVideoQuality with the given SourceConfig.
 * Labels come from the representation's size and bitrate unless the config's labeler returns a
 * name.
 */
package com.bitmovin.player.core.quality

import android.app.Application
import android.net.Uri
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// The video qualities that the player screen offers for a source: the two video representations of the
// stand-in streaming host's tracks.mpd as qualities, labelled by the player or by the app's labeler.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoQualityLabelTest {
    /**
     * The manifest is read from the server's URL, not from the config's. The server is stopped in
     * finally, so a failing parse or lookup still stops it.
     */
    private fun qualities(config: SourceConfig) = MediaServer.start().let { media ->
        try {
            val url = media.base() + "clip/tracks.mpd"
            val manifest = URL(url).openStream().use { DashManifestParser().parse(Uri.parse(url), it) }
            // Audio formats have no width (Format.NO_VALUE, -1), so width > 0 picks the video set.
            // first throws NoSuchElementException if no set qualifies.
            val video = manifest.getPeriod(0).adaptationSets.first { it.representations[0].format.width > 0 }
            video.representations.map { it.format.createVideoQuality(config) }
        } finally {
            media.stop()
        }
    }

    @Test
    fun eachRepresentationIsAQualityLabelledWithItsSizeAndBitrate() {
        val config = SourceConfig.fromUrl("http://streaming.example/clip/tracks.mpd")
        assertEquals(
            listOf(listOf("low", "160x90, 80kbps", 80_000, 160, 90), listOf("high", "320x180, 160kbps", 160_000, 320, 180)),
            qualities(config).map { listOf(it.id, it.label, it.bitrate, it.width, it.height) },
        )
    }

    @Test
    fun theAppsLabelerNamesAQualityAndANullLabelKeepsThePlayersLabel() {
        val config = SourceConfig.fromUrl("http://streaming.example/clip/tracks.mpd").apply {
            // For 160x90 the labeler returns null, so that quality keeps its default label. For
            // 320x180 (height 180 >= 180) it returns "Alta".
            labelingConfig = LabelingConfig(videoQualityLabeler = { if (it.height >= 180) "Alta" else null })
        }
        assertEquals(listOf("160x90, 80kbps", "Alta"), qualities(config).map { it.label })
    }
}
