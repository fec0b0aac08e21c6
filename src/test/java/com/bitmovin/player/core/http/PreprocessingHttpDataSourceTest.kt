/*
 * Exercises PreprocessingHttpDataSource wrapped around a DefaultHttpDataSource: the NetworkConfig
 * request callback runs before a DASH manifest request and the response callback after it. One
 * MediaServer, started once for the class, serves the manifests. The open helper opens a source,
 * drains it into a byte array, closes it and fails if any warning was reported. The tests check
 * three things: a rewritten request reaches the rewritten path, the response callback can replace
 * the body the reader gets, and a 404 surfaces as the HTTP exception.
 */
package com.bitmovin.player.core.http

import android.app.Application
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.network.PreprocessHttpRequestCallback
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.core.deficiency.WarningCallback
import java.io.ByteArrayInputStream
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// The player's HTTP path for manifests: the app's NetworkConfig callbacks (request headers for the
// license and CDN, response rewriting) run around every request, against the stand-in streaming host.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreprocessingHttpDataSourceTest {
    companion object {
        /**
         * Kept in the companion so all tests share one server. Its request counts therefore build
         * up across tests, which is why the first test compares against a count taken before its
         * own request.
         */
        private lateinit var media: MediaServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = MediaServer.start()
        }
    }

    private fun open(config: PlayerConfig, url: String): Pair<PreprocessingHttpDataSource, ByteArray> {
        // Collects messages from the WarningCallback. The helper asserts the list is empty, so any
        // warning fails the calling test.
        val warnings = mutableListOf<String>()
        // The 5 s connect and read timeouts stop a stalled request from hanging the test. The
        // request type given here is the type the callbacks receive, printed as ManifestDash.
        val source = PreprocessingHttpDataSource(
            "VeraTV-test",
            HttpRequestType.ManifestDash,
            DefaultHttpDataSource.Factory().setConnectTimeoutMs(5000).setReadTimeoutMs(5000).createDataSource(),
            config,
            WarningCallback { _, message -> warnings += message },
        )
        // The request happens here, so an error status such as 404 throws from this call before
        // any read, which the last test relies on.
        source.open(DataSpec(Uri.parse(url)))
        // Reads 4096-byte chunks until read returns a negative count (end of input) and copies
        // only the n bytes filled. The fold joins them: a 5000-byte body arrives as 4096 + 904.
        val bytes = generateSequence {
            val buffer = ByteArray(4096)
            val n = source.read(buffer, 0, buffer.size)
            if (n < 0) null else buffer.copyOf(n)
        }.fold(ByteArray(0)) { acc, part -> acc + part }
        source.close()
        assertEquals(emptyList<String>(), warnings)
        return source to bytes
    }

    @Test
    fun requestCallbackRewritesTheRequestAndResponseCallbackSeesTheManifest() {
        val seen = mutableListOf<String>()
        val config = PlayerConfig(
            networkConfig = NetworkConfig(
                PreprocessHttpRequestCallback { type, request ->
                    seen += "request $type ${request.url}"
                    // The app points the player at another path of the same host and adds a token.
                    CompletableFuture.completedFuture(
                        HttpRequest(
                            request.url.replace("/moved/", "/clip/"),
                            request.headers + ("x-dt-auth-token" to "t1"),
                            request.body,
                            request.method,
                        ),
                    )
                },
                PreprocessHttpResponseCallback { type, response ->
                    seen += "response $type ${response.status} ${response.url}"
                    // Passing the response through unchanged leaves the body as served, so the
                    // bytes parsed below are the server's manifest.
                    CompletableFuture.completedFuture(response)
                },
            ),
        )
        // Taken before the call because the shared server's count may already include requests
        // from other tests.
        val before = media.requestCount("/clip/manifest.mpd")

        // The request goes to the moved path, which the request callback rewrites to the clip
        // path.
        val (_, bytes) = open(config, media.base() + "moved/manifest.mpd")

        // Exactly one more hit on the rewritten path shows that the rewritten URL was fetched, and
        // fetched only once.
        assertEquals(before + 1, media.requestCount("/clip/manifest.mpd"))
        // The request callback sees the original URL and the response callback sees the rewritten
        // one, in that order.
        assertEquals(
            listOf(
                "request ManifestDash ${media.base()}moved/manifest.mpd",
                "response ManifestDash 200 ${media.base()}clip/manifest.mpd",
            ),
            seen,
        )
        // Parsing the collected bytes shows the whole body was read: the manifest gives a 4000 ms
        // duration and two adaptation sets.
        val manifest = DashManifestParser().parse(
            Uri.parse(media.base() + "clip/manifest.mpd"),
            ByteArrayInputStream(bytes),
        )
        assertEquals(4000L, manifest.durationMs)
        assertEquals(2, manifest.getPeriod(0).adaptationSets.size)
    }

    @Test
    fun responseCallbackReplacesTheBodyTheLoaderReads() {
        val config = PlayerConfig(
            networkConfig = NetworkConfig(
                preprocessHttpResponseCallback = PreprocessHttpResponseCallback { _, response ->
                    val text = String(response.body, Charsets.UTF_8).replace("PT4.0S", "PT3.0S")
                    CompletableFuture.completedFuture(
                        HttpResponse(response.request, response.url, response.status, response.headers, text.toByteArray()),
                    )
                },
            ),
        )

        val (_, bytes) = open(config, media.base() + "clip/manifest.mpd")

        // The bytes read through the source hold the rewritten value, so readers get the
        // callback's body and not the server's.
        assertTrue(String(bytes, Charsets.UTF_8).contains("mediaPresentationDuration=\"PT3.0S\""))
    }

    @Test
    fun missingManifestFailsWithTheServersStatus() {
        try {
            // A default PlayerConfig sets no callbacks, so this exercises the plain error path.
            open(PlayerConfig(), media.base() + "clip/missing.mpd")
            fail("a missing manifest must not open")
        } catch (e: HttpDataSource.InvalidResponseCodeException) {
            assertEquals(404, e.responseCode)
        }
    }
}
