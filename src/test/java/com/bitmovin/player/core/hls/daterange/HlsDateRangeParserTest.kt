/*
 * Checks that HlsDateRangeParser turns the EXT-X-DATERANGE tags of an HLS media playlist into a
 * DateRangeListResult. One test fetches a playlist over HTTP from a MediaServer. The other builds
 * minimal playlists inline and compares the result that each malformed case yields. Both tests use
 * one parser, built from a tag parser and an END-ON-NEXT duration resolver. They feed it
 * HlsMediaPlaylist objects produced by media3's HlsPlaylistParser, so the playlist parsing itself
 * is media3's and only the date-range step belongs to the code under test.
 */
package com.bitmovin.player.core.hls.daterange

import android.app.Application
import android.net.Uri
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.core.source.AttributeParserImpl
import java.net.URL
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// HLS date-range metadata (ad breaks and programme marks of a stream): the EXT-X-DATERANGE tags of a
// playlist of the stand-in streaming host become metadata entries with their times and durations.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HlsDateRangeParserTest {
    /**
     * The tag parser reads each tag's attributes, and EndOnNextDurationResolver fills in
     * END-ON-NEXT durations. The expected ad-1 duration of 1.5 is the gap from its start (0.5 s
     * past a whole second) to ad-2's start (the next whole second after that).
     */
    private val parser = HlsDateRangeParser(HlsDateRangeTagParser(AttributeParserImpl()), EndOnNextDurationResolver())

    /**
     * Converts an ISO-8601 instant to epoch seconds as a Double and keeps the milliseconds, so a
     * start 500 ms past a whole second gives a value ending in .5.
     */
    private fun seconds(date: String) = Instant.parse(date).toEpochMilli() / 1000.0

    /**
     * trimIndent removes shared leading whitespace so every tag starts at column zero. The cast to
     * HlsMediaPlaylist needs the text to be a media playlist with segments, not a multivariant
     * one.
     */
    private fun playlist(text: String) =
        HlsPlaylistParser().parse(Uri.parse("http://streaming.example/p.m3u8"), text.trimIndent().byteInputStream()) as HlsMediaPlaylist

    @Test
    fun dateRangesOfAPlaylistWithTheirDurations() {
        val media = MediaServer.start()
        val url = media.base() + "clip/dateranges.m3u8"
        // The server is stopped in finally, so it is released even when the download or the parse
        // throws. The playlist has been fully read by then.
        val loaded = try {
            URL(url).openStream().use { HlsPlaylistParser().parse(Uri.parse(url), it) as HlsMediaPlaylist }
        } finally {
            media.stop()
        }

        // The expected list is not sorted by start time (title starts before ad-2), so this
        // assertion also fixes the order the parser returns. Data-class equality compares every
        // field, including the attribute map.
        assertEquals(
            DateRangeListResult.Success(
                listOf(
                    // END-ON-NEXT: it lasts until the next range of its class starts; the last one stays open.
                    DateRangeMetadata("ad-1", "com.example.break", seconds("2026-01-01T20:00:00.500Z"), 1.5, null, true, mapOf("X-AD-ID" to "rambla")),
                    DateRangeMetadata("ad-2", "com.example.break", seconds("2026-01-01T20:00:02Z"), null, null, true, emptyMap()),
                    DateRangeMetadata("title", null, seconds("2026-01-01T20:00:01Z"), 2.5, 3.0, false, emptyMap()),
                ),
            ),
            parser.parse(loaded),
        )
    }

    @Test
    fun aBrokenTagOrAMissingProgramDateTimeFailsTheList() {
        // Wraps the given lines in a minimal VOD playlist (header, target duration, one 2 s
        // segment, end tag) so that only the date-range lines differ between cases.
        fun result(vararg lines: String) = parser.parse(playlist((listOf("#EXTM3U", "#EXT-X-TARGETDURATION:2") + lines + listOf("#EXTINF:2.0,", "a.m4s", "#EXT-X-ENDLIST")).joinToString("\n")))
        // Every case except the first includes this tag, so each later case tests a single other
        // rule.
        val dateTime = "#EXT-X-PROGRAM-DATE-TIME:2026-01-01T20:00:00Z"

        // Comparing all four results as one list reports every mismatch in one message. An
        // END-DATE one second before its START-DATE fails, and a playlist with no DATERANGE tags
        // gives an empty Success rather than a Failure.
        assertEquals(
            listOf(
                DateRangeListResult.Failure("Date range metadata without \"EXT-X-PROGRAM-DATE-TIME\" is not supported."),
                DateRangeListResult.Failure("\"END-DATE\" must be greater or equal to \"START-DATE\"."),
                DateRangeListResult.Failure("\"END-ON-NEXT\" attribute without \"CLASS\" attribute."),
                DateRangeListResult.Success(emptyList()),
            ),
            listOf(
                result("#EXT-X-DATERANGE:ID=\"a\",START-DATE=\"2026-01-01T20:00:00Z\""),
                result(dateTime, "#EXT-X-DATERANGE:ID=\"a\",START-DATE=\"2026-01-01T20:00:02Z\",END-DATE=\"2026-01-01T20:00:01Z\""),
                result(dateTime, "#EXT-X-DATERANGE:ID=\"a\",START-DATE=\"2026-01-01T20:00:00Z\",END-ON-NEXT=YES"),
                result(),
            ),
        )
    }
}
