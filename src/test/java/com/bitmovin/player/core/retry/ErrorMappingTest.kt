/*
 * Checks DefaultExoErrorMapper, whose DeficiencyEventFactory reads messages from the application's
 * resources, and ExoPlayerErrorHandler, which receives errors through a Player.Listener it
 * registers on the player. In the shown cases, an HTTP status, a connection timeout and an expired
 * DRM key become SourceEvent.Error, and a plain decoding failure becomes PlayerEvent.Error. The
 * proxy helper builds interface fakes that answer by method name, so each fake only has to handle
 * the calls it needs.
 */
package com.bitmovin.player.core.retry

import android.app.Application
import android.media.MediaCodec
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.deficiency.DeficiencyEventFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.deficiency.ExceptionDeficiencyData
import com.bitmovin.player.core.deficiency.HttpDeficiencyData
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.errors.ExoPlayerErrorHandler
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.DefaultExoErrorMapper
import com.bitmovin.player.core.playback.LiveErrorRecoveryService
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.session.CoroutineScopeProvider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The first commit's error mapping: media3's playback exceptions become the player's and the sources' error
// events, with the code's message from the SDK's strings and the failing HTTP response as their data.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingTest {
    /**
     * A single mapper serves every test. Its messages are read from the Robolectric application's
     * resources.
     */
    private val mapper = DefaultExoErrorMapper(DeficiencyEventFactory(DeficiencyMessageProvider(RuntimeEnvironment.getApplication())))

    @Test
    fun anHttpErrorStatusOnASegmentIsASourceErrorWithTheResponse() {
        // A DataSpec without an explicit method is a GET, which is what the mapped request
        // reports.
        val dataSpec = DataSpec.Builder().setUri(Uri.parse("https://media.example/clip/video/seg-3.m4s"))
            .setHttpRequestHeaders(mapOf("Range" to "bytes=0-")).build()
        // The 404 response has a text/plain header and a body. Wrapping it in an IOException puts
        // it one level down the cause chain, and the mapper still finds it there.
        val status = HttpDataSource.InvalidResponseCodeException(
            404, "Not Found", null, mapOf("Content-Type" to listOf("text/plain")), dataSpec, "gone".toByteArray(),
        )
        val error = ExoPlaybackException.createForSource(IOException("load failed", status), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)

        // The cast throws ClassCastException if the mapper returns a player error instead.
        val event = mapper.toErrorEvent(error) as SourceEvent.Error
        assertEquals(SourceErrorCode.HttpStatusCode, event.code)
        // The root cause's message fills the code's message.
        assertTrue(event.message, event.message.endsWith(": Response code: 404"))
        // Status, request and headers come from the InvalidResponseCodeException. The one-element
        // header list ["text/plain"] is read back as the string "text/plain".
        val response = (event.deficiencyData as HttpDeficiencyData).response
        assertEquals(404, response.status)
        assertEquals("https://media.example/clip/video/seg-3.m4s", response.request.url)
        assertEquals("GET", response.request.method)
        assertEquals("text/plain", response.headers["Content-Type"])

        // Without an HTTP response in the cause chain the exception itself is the data.
        val timeout = IOException("timed out")
        val timeoutEvent = mapper.toErrorEvent(
            ExoPlaybackException.createForSource(timeout, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT),
        ) as SourceEvent.Error
        assertEquals(SourceErrorCode.ConnectionTimeout, timeoutEvent.code)
        // assertSame: the very exception instance is kept as the data, not a wrapper.
        assertSame(timeout, (timeoutEvent.deficiencyData as ExceptionDeficiencyData).cause)
    }

    @Test
    fun rendererErrorsMapByTheirRootCauseAndCode() {
        // The CryptoException sits inside a RuntimeException, and the root cause decides the code:
        // with DECODING_FAILED as the error code the result is still the source error
        // DrmKeyExpired.
        val expired = MediaCodec.CryptoException(MediaCodec.CryptoException.ERROR_KEY_EXPIRED, "key expired")
        val drm = mapper.toErrorEvent(renderError(RuntimeException(expired), PlaybackException.ERROR_CODE_DECODING_FAILED))
        assertEquals(SourceErrorCode.DrmKeyExpired, (drm as SourceEvent.Error).code)

        // With no DRM cause, the same error code maps to the player-level DecodingFailed, and the
        // message ends with the cause's message.
        val decoding = mapper.toErrorEvent(renderError(IllegalStateException("codec"), PlaybackException.ERROR_CODE_DECODING_FAILED))
        assertEquals(PlayerErrorCode.DecodingFailed, (decoding as PlayerEvent.Error).code)
        assertTrue(decoding.message, decoding.message.endsWith(": codec"))
    }

    @Test
    fun aSourceErrorWithNoPeriodReachesTheActiveSource() {
        val errors = mutableListOf<SourceEvent.Error>()
        val deficiency = object : SourceDeficiencyService {
            override fun emitSourceError(errorEvent: SourceEvent.Error) { errors += errorEvent }
            override fun emitSourceWarning(warningEvent: SourceEvent.Warning) = Unit
        }
        // Only getBufferController answers, with the deficiency service; every other call returns
        // null.
        val active = proxy<CoreSource> { name, _ -> deficiency.takeIf { name == "getBufferController" } }
        // getActiveSource returns the source above. All other calls return null.
        val sources = proxy<SourceList> { name, _ -> active.takeIf { name == "getActiveSource" } }
        var listener: Player.Listener? = null
        // Captures the listener the handler registers and reports an empty timeline, which has no
        // periods.
        val exoPlayer = proxy<PlayerApi> { name, args ->
            if (name == "addListener") listener = args!![0] as Player.Listener
            Timeline.EMPTY.takeIf { name == "getCurrentTimeline" }
        }
        // Implements CoroutineScopeProvider by delegating every scope member to a scope from the
        // create factory.
        val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Player") {}
        // Constructing the handler registers its listener on exoPlayer, which is what fills
        // listener before onPlayerError is called below.
        ExoPlayerErrorHandler(sources, proxy { _, _ -> null }, exoPlayer,
            LiveErrorRecoveryService(scope, exoPlayer, proxy { _, _ -> null }, sources, proxy { _, _ -> null }), mapper)

        // A manifest that fails before any period is playing: the error carries no media period.
        listener!!.onPlayerError(ExoPlaybackException.createForSource(IOException("timed out"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT))
        // single fails if the error reached the deficiency service zero times or more than once.
        assertEquals(SourceErrorCode.ConnectionTimeout, errors.single().code)
    }

    /**
     * Builds a proxy for interface T and hands each call's method name and arguments to answer,
     * whose result is returned. reified T supplies the interface class.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * A renderer exception named "renderer" at index 0, with no format, support FORMAT_HANDLED and
     * isRecoverable false, carrying the given error code.
     */
    private fun renderError(cause: Exception, code: Int) =
        ExoPlaybackException.createForRenderer(cause, "renderer", 0, null, C.FORMAT_HANDLED, false, code)
}
