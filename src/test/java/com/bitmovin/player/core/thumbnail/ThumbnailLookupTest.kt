/*
 * Parses thumbnails.mpd once for the class and runs DashThumbnailExtractor over period 0 for a
 * time and a display resolution. It checks the chosen tile's timing, position and image URL, and
 * that a time past the period fails. The last test checks getThumbnailAt on a
 * SingleQualityThumbnailTrack of three touching thumbnails, and on a null track.
 */
package com.bitmovin.player.core.thumbnail

import android.app.Application
import android.net.Uri
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.dash.BaseUrlSelector
import com.bitmovin.player.core.dashthumbnail.DashThumbnailExtractor
import com.bitmovin.player.core.dashthumbnail.ThumbnailResult
import com.bitmovin.player.core.source.Resolution
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// Thumbnails on the seek bar: the tile of a DASH manifest's image adaptation set (from the stand-in
// streaming host) that the extractor picks for a time and a display size, and the lookup in a loaded track.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThumbnailLookupTest {
    /**
     * The server and the parsed manifest are shared by every test of the class and set up once,
     * before any test runs.
     */
    companion object {
        private lateinit var media: MediaServer
        private lateinit var manifest: DashManifest

        @BeforeClass
        @JvmStatic
        fun loadManifest() {
            media = MediaServer.start()
            val url = media.base() + "clip/thumbnails.mpd"
            manifest = URL(url).openStream().use { DashManifestParser().parse(Uri.parse(url), it) }
        }
    }

    /**
     * Extracts from period index 0, with a new BaseUrlSelector and exclusion list on each call, so
     * no base URL excluded by one call affects the next.
     */
    private fun extract(time: Double, resolution: Resolution) =
        DashThumbnailExtractor(ThumbnailFactory()).extractThumbnail(
            time,
            resolution,
            manifest,
            0,
            BaseUrlSelector(BaseUrlExclusionList()),
        )

    @Test
    fun dashTileOfTheNearestSizeInTheSegmentOfTheTime() {
        // 160x90 tiles (2x2 a segment) are nearest to 150x80: at 3.2 s, segment 2 (2-4 s), tile 2 (row 1).
        assertEquals(
            ThumbnailResult.Success(
                Thumbnail(3.0, 3.5, 0, 90, 160, 90, Uri.parse(media.base() + "clip/thumbs-small-2.jpg"), media.base() + "clip/thumbs-small-2.jpg"),
            ),
            extract(3.2, Resolution(150, 80)),
        )
        // 80x45 tiles (4x4) are nearest to 90x50: tile 9 of segment 2, column 1, row 2.
        val tiny = (extract(3.2, Resolution(90, 50)) as ThumbnailResult.Success).thumbnail!!
        // With 16 tiles in the 2 s segment each covers 0.125 s. 3.2 s is 1.2 s in, so tile
        // floor(1.2 / 0.125) = 9, column 9 mod 4 = 1 (x 80), row 9 div 4 = 2 (y 90), lasting from
        // 3.125 to 3.25.
        assertEquals(listOf(3.125, 3.25, 80.0, 90.0), listOf(tiny.start, tiny.end, tiny.x.toDouble(), tiny.y.toDouble()))
        // For a DASH tile the text is the absolute image URL.
        assertEquals(media.base() + "clip/thumbs-tiny-2.jpg", tiny.text)
    }

    @Test
    fun dashTimeAfterThePeriodIsAFailure() {
        // 5.0 s lies past the period, so no segment covers it.
        val result = extract(5.0, Resolution(150, 80))
        // The result's toString becomes the failure message if the assertion fails.
        assertTrue(result.toString(), result is ThumbnailResult.Failure)
    }

    @Test
    fun trackLookupPrefersTheEarlierOfTwoTouchingThumbnailsAndMapsLateTimesToTheLast() {
        // The start time goes into both the URI and the text, which keeps the three thumbnails
        // distinct. Each one ends exactly where the next starts.
        fun thumbnail(start: Double, end: Double) = Thumbnail(start, end, 0, 0, 160, 90, Uri.parse("t$start.jpg"), "t$start")
        val track = InternalThumbnailTrack.SingleQualityThumbnailTrack(listOf(thumbnail(0.0, 10.0), thumbnail(10.0, 20.0), thumbnail(20.0, 30.0)))

        // 10.0 is the end of the first thumbnail and the start of the second, and the earlier one
        // is returned.
        assertEquals(0.0, track.getThumbnailAt(10.0)!!.start, 0.0)
        assertEquals(10.0, track.getThumbnailAt(15.0)!!.start, 0.0)
        // 45.0 is past every end, yet it gives the last thumbnail rather than null. Only a time
        // before the first start, such as -1.0, gives null.
        assertEquals(20.0, track.getThumbnailAt(45.0)!!.start, 0.0)
        assertNull(track.getThumbnailAt(-1.0))
        // getThumbnailAt can be called on a null track, and then it returns null.
        assertNull((null as InternalThumbnailTrack?).getThumbnailAt(5.0))
    }
}
