/*
 * Loads a WebVTT file over HTTP with ParsingLoadable and WebVttSubtitleParser, and checks the cues
 * it yields, each reduced to start, end and text. A second test checks that a
 * SingleExtractorFactory built around a SubtitleExtractor hands out an extractor that can be
 * initialised after an earlier one was initialised and released. The media server is started
 * before the load and stopped in finally, so it is stopped even when an assertion fails.
 */
package com.bitmovin.player.core.vtt

import android.app.Application
import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.bitmovin.player.core.factory3.SingleExtractorFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// WebVTT as the player reads it: a subtitle file of the stand-in streaming host loaded and parsed into
// timed cues.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebVttSubtitleParserTest {
    /**
     * Casts each parsed element to CuesWithTiming and turns it into [startUs, endUs, text].
     * single() fails the test if an entry carries more or fewer than one cue. A cue from 0.5 s to
     * 2 s reading Hola becomes [500000, 2000000, "Hola"].
     */
    private fun List<*>.cues() = map { it as CuesWithTiming }.map { listOf(it.startTimeUs, it.endTimeUs, it.cues.single().text.toString()) }

    @Test
    fun subtitleFileOfTheStreamingHostGivesItsCuesInOrder() {
        val media = MediaServer.start()
        try {
            // ParsingLoadable.load opens the data source at the URI, hands the stream to the
            // parser and returns what the parser produced. The last argument is the loadable's
            // data type.
            val cues = ParsingLoadable.load(DefaultHttpDataSource.Factory().createDataSource(), WebVttSubtitleParser(), Uri.parse(media.base() + "clip/subs-es.vtt"), 0)
            // Times are in microseconds and in file order.
            assertEquals(listOf(listOf(500_000L, 2_000_000L, "Hola"), listOf(2_000_000L, 3_500_000L, "Adiós")), cues.cues())
        } finally {
            media.stop()
        }
    }

    @Test
    fun aSubtitlePeriodMadeAgainGetsAnExtractorItCanStart() {
        val format = Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build()
        // createExtractors is called twice below; the second extractor's init must not fail after
        // the first one was released.
        val factory = SingleExtractorFactory { SubtitleExtractor(WebvttParser(), format) }
        // Accepts the track the extractor asks for and discards its samples, so init has an output
        // to register the track and seek map with.
        val output = object : ExtractorOutput {
            override fun track(id: Int, type: Int) = DiscardingTrackOutput()
            override fun endTracks() = Unit
            override fun seekMap(seekMap: SeekMap) = Unit
        }
        // The first period's extractor is started and released, as a period release does; the next period's starts.
        factory.createExtractors().single().run { init(output); release() }
        factory.createExtractors().single().init(output)
    }
}
