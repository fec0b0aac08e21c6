package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import android.view.SurfaceView
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Player
import androidx.media3.common.audio.DefaultGainProvider
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.audio.AudioOutput
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.ShouldLoadAdItemCallback
import com.bitmovin.player.api.advertising.ShouldPlayAdBreakCallback
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpRequestCallback
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.core.D.l_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.Future

/**
 * One object implements many single-method callbacks. kind selects a variant only in the methods
 * that branch on it, and all other methods ignore it.
 */
class PlayerCallbacks(val kind: Int) :
    PreprocessHttpRequestCallback,
    PreprocessHttpResponseCallback,
    ShouldPlayAdBreakCallback,
    ShouldLoadAdItemCallback,
    TabLayoutMediator.TabConfigurationStrategy,
    l_2.a_2<Throwable>,
    SnapPositionInLayout,
    DoubleFunction,
    VisualTransformation,
    Interpolator,
    DebugViewProvider,
    ListenerSet.Event<Any>,
    DefaultGainProvider.FadeProvider,
    CacheKeyFactory {


    /**
     * The work is wrapped in a PreprocessRequest task, so the caller receives a Future, not the
     * request itself.
     */
    override fun preprocessHttpRequest(type: HttpRequestType, request: HttpRequest): Future<HttpRequest> {
        return CoroutineScope(Dispatchers.IO).future(
            block = PreprocessRequest(type, request) as suspend CoroutineScope.() -> HttpRequest
        )
    }

    /**
     * This mirrors request handling, with a PreprocessResponse task producing the Future.
     */
    override fun preprocessHttpResponse(type: HttpRequestType, response: HttpResponse): Future<HttpResponse> {
        return CoroutineScope(Dispatchers.IO).future(
            block = PreprocessResponse(type, response) as suspend CoroutineScope.() -> HttpResponse
        )
    }

    /**
     * Both ad decisions go straight to AdvertisingConfig, and kind plays no part.
     */
    override fun shouldPlayAdBreak(adBreak: AdBreak): Boolean = AdvertisingConfig.b(adBreak)

    override fun shouldLoadAdItem(item: AdItem): Boolean = AdvertisingConfig.a(item)

    /**
     * The cache key comes from CacheKeyFactory.b regardless of kind.
     */
    override fun buildCacheKey(spec: DataSpec): String = CacheKeyFactory.b(spec)

    override fun filter(text: AnnotatedString): TransformedText = VisualTransformation.Companion.a(text)

    /**
     * Only kind 20 casts to Player.Listener. Every other kind, including unlisted ones, casts to
     * AudioOutput.Listener, so passing the wrong listener type throws ClassCastException.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            20 -> (listener as Player.Listener).onRenderedFirstFrame()
            26 -> (listener as AudioOutput.Listener).onUnderrun()
            27 -> (listener as AudioOutput.Listener).onReleased()
            28 -> (listener as AudioOutput.Listener).onOffloadDataRequest()
            else -> (listener as AudioOutput.Listener).onOffloadPresentationEnded()
        }
    }

    /**
     * Kinds 8 and 9 choose their own ColorSpaces function, and every other kind falls back to
     * Rgb.h.
     */
    override fun invoke(p1: Double) = when (kind) {
        8 -> ColorSpaces.a(p1)
        9 -> ColorSpaces.b(p1)
        else -> Rgb.h(p1)
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? =
        DebugViewProvider.a(width, height)

    /**
     * Kinds 12 through 17 each map to one Transition function. Any other value, such as 0 or 18,
     * uses Transition.b.
     */
    override fun getInterpolation(input: Float) = when (kind) {
        12 -> Transition.a(input)
        13 -> Transition.h(input)
        14 -> Transition.f(input)
        15 -> Transition.e(input)
        16 -> Transition.c(input)
        17 -> Transition.g(input)
        else -> Transition.b(input)
    }

    /**
     * Only kind 6 uses SnapPositionInLayout.a, and all other kinds use PagerStateKt.a.
     */
    override fun position(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int
    ): Int = when (kind) {
        6 -> SnapPositionInLayout.a(layoutSize, itemSize, beforeContentPadding, afterContentPadding, itemIndex)
        else -> PagerStateKt.a(layoutSize, itemSize, beforeContentPadding, afterContentPadding, itemIndex)
    }

    /**
     * Kinds 21, 22 and 23 each select a specific curve, and any other kind uses
     * DefaultGainProvider.a.
     */
    override fun getGainFactorAt(positionUs: Long, durationUs: Long): Float = when (kind) {
        23 -> DefaultGainProvider.b(positionUs, durationUs)
        21 -> DefaultGainProvider.d(positionUs, durationUs)
        22 -> DefaultGainProvider.c(positionUs, durationUs)
        else -> DefaultGainProvider.a(positionUs, durationUs)
    }

    /**
     * This delegates directly to l_2.e without consulting kind.
     */
    override fun a(throwable: Throwable): Boolean = l_2.e(throwable)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration.
    }

}
