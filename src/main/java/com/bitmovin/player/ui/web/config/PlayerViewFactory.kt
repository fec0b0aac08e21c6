/*
 * Builds the parts of a PlayerView: the main-thread handler, the WebView and its UI controllers,
 * the content frame lookup, and the video surfaces. The factory has no fields, and each create
 * method returns a new instance on every call. SurfaceRenderer receives this factory as its
 * surfaceFactory, which gives it access to the GL, plain and texture surface methods below.
 */
package com.bitmovin.player.ui.web.config

import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import androidx.media3.ui.AspectRatioFrameLayout
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.ui.SurfaceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.vr.createDefaultGlRenderer
import com.bitmovin.player.ui.web.R
import com.bitmovin.player.ui.web.gl.GlSurface
import com.bitmovin.player.ui.web.host.ControlsVisibilityHandler
import com.bitmovin.player.ui.web.host.SurfaceSyncHelper
import com.bitmovin.player.ui.web.host.WebUiController
import com.bitmovin.player.ui.web.surface.PlainSurface
import com.bitmovin.player.ui.web.surface.SurfaceRenderer
import com.bitmovin.player.ui.web.surface.TextureSurface
import com.bitmovin.player.ui.web.surface.VideoSurface

internal class PlayerViewFactory {

    fun createMainHandler() = Handler(Looper.getMainLooper())

    /**
     * A sync helper exists only when the build SDK is exactly API 34 (UPSIDE_DOWN_CAKE). On every
     * other level, older or newer, this returns null, so callers must handle its absence.
     */
    fun createSurfaceSyncHelper() = if (EnvironmentUtil.getBuildSdkInt() == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        SurfaceSyncHelper()
    } else {
        null
    }

    fun createWebView(context: Context): WebView = WebView(context)

    /**
     * Looks the frame up by the bmp_content_frame id inside the PlayerView's own view hierarchy,
     * so the inflated layout must contain that id.
     */
    fun findContentFrame(playerView: PlayerView): AspectRatioFrameLayout = playerView.findViewById(
        R.id.bmp_content_frame,
    )

    fun createTextureSurface(context: Context): VideoSurface = TextureSurface(TextureView(context))

    /**
     * Wraps the visibility callback in a ControlsVisibilityHandler bound to the parent coroutine
     * scope; uiEventEmitter may be null here.
     */
    fun createUiController(
        parentCoroutineScope: BitmovinCoroutineScope,
        uiEventEmitter: EventEmitter?,
        setUiVisible: (uiVisibility: Boolean?, uiInteractive: Boolean?) -> Unit,
    ) = ControlsVisibilityHandler(
        parentCoroutineScope = parentCoroutineScope,
        uiEventEmitter = uiEventEmitter,
        setUiVisible = setUiVisible,
    )

    /**
     * The addView and removeView lambdas forward to this PlayerView, so children passed to them
     * are attached to or detached from it directly.
     */
    fun createUiManager(
        playerView: PlayerView,
        uiEventEmitter: InternalEventEmitter,
        parentCoroutineScope: BitmovinCoroutineScope,
        mainHandler: Handler,
        uiInteractive: Boolean,
    ) = WebUiController(
        context = playerView.context,
        playerView = playerView,
        uiEventEmitter = uiEventEmitter,
        parentCoroutineScope = parentCoroutineScope,
        removeView = { child: View -> playerView.removeView(child) },
        addView = { child: View -> playerView.addView(child) },
        mainHandler = mainHandler,
        uiInteractive = uiInteractive,
    )

    fun createSurfaceRenderer(
        context: Context,
        initializePlayer: Boolean,
        configSurfaceType: SurfaceType,
        onSurfaceSizeChanged: (size: Size) -> Unit,
    ) = SurfaceRenderer(
        context = context,
        initializePlayer = initializePlayer,
        configSurfaceType = configSurfaceType,
        surfaceFactory = this,
        onSurfaceSizeChanged = onSurfaceSizeChanged,
    )

    /**
     * Pairs a new GLSurfaceView with the default GL renderer from the core VR package.
     */
    fun createGlSurface(context: Context): VideoSurface = GlSurface(
        surfaceView = GLSurfaceView(context),
        glRenderer = createDefaultGlRenderer(),
    )

    /**
     * Unlike the texture and GL surfaces, the plain surface takes the size-change callback.
     */
    fun createPlainSurface(context: Context, onSurfaceSizeChanged: (size: Size) -> Unit): VideoSurface =
        PlainSurface(
            surfaceView = SurfaceView(context),
            onSurfaceSizeChanged,
        )
}
