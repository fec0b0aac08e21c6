/*
 * Renders ad video into a SurfaceView inside a black AspectRatioFrameLayout, and places that
 * layout in an optional container. The constructor hands the surface to the ad player and
 * subscribes to its callbacks and events. First-frame, seek and duration-change signals show the
 * layout, resume hides it, and video-size events update the aspect ratio. Dispose unregisters
 * everything and detaches the layout.
 */
package com.bitmovin.player.core.advertising

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.PlayerWrapper

class ContentSection(
    context: Context,
    private val videoAdPlayer: PlayerWrapper,
    private var container: ViewGroup?,
) : AdListObserver, Disposable {

    /**
     * Starts invisible, so no black frame covers the content until the ad player signals that it
     * should be shown.
     */
    private val aspectRatioLayout: AspectRatioFrameLayout = AspectRatioFrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
        visibility = View.INVISIBLE
        setBackgroundColor(Color.BLACK)
    }

    private val surfaceView = SurfaceView(context).apply {
        visibility = View.VISIBLE
        setZOrderMediaOverlay(true)
    }

    // Declared before init so that it is already set when registered with the ad player
    private val adPlayerListener = object : AdEventListener {
        override fun onResume() {
            postVisibility(false)
        }

        override fun onSeek(time: Double) {
            postVisibility()
        }

        override fun onDurationChange(duration: Double) {
            postVisibility()
        }
    }

    init {
        SurfaceLayoutHelper.attach(aspectRatioLayout, surfaceView)
        videoAdPlayer.setSurface(surfaceView.holder)
        videoAdPlayer.addCallback(adPlayerListener)
        videoAdPlayer.on(PlayerEvent.RenderFirstFrame::class, ::onAdPlayerRenderFirstFrame)
        videoAdPlayer.on(PlayerEvent.VideoSizeChanged::class, ::onAdPlayerVideoSizeChanged)

        // A null initial container leaves the layout detached until setContainer is called with a
        // view.
        setContainer(container)
    }

    override fun setContainer(container: ViewGroup?) {
        // The old container gets its background reset and loses the layout first, because a view
        // can have only one parent at a time.
        this.container?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            removeView(aspectRatioLayout)
        }

        this.container = container
        container?.let { SurfaceLayoutHelper.attach(it, aspectRatioLayout) }
    }

    private fun setVisibility(isVisible: Boolean) {
        // The container background follows the ad: black behind a shown ad, transparent otherwise.
        container?.setBackgroundColor(
            if (isVisible) {
                Color.BLACK
            } else {
                Color.TRANSPARENT
            },
        )
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        aspectRatioLayout.visibility = visibility
        surfaceView.visibility = visibility
    }

    private fun postVisibility(isVisible: Boolean = true) {
        // Posting through the layout runs the change on its UI thread, so callers on other threads
        // never touch views directly.
        aspectRatioLayout.post { setVisibility(isVisible) }
    }

    private fun onAdPlayerRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        postVisibility(true)
    }

    private fun onAdPlayerVideoSizeChanged(event: PlayerEvent.VideoSizeChanged) {
        aspectRatioLayout.setAspectRatio(event.aspectRatio)
    }

    override fun dispose() {
        videoAdPlayer.removeCallback(adPlayerListener)
        videoAdPlayer.off(::onAdPlayerRenderFirstFrame)
        videoAdPlayer.off(::onAdPlayerVideoSizeChanged)
        // Passing null resets and detaches the current container before the surface view is
        // removed from the layout.
        setContainer(null)
        aspectRatioLayout.removeAllViews()
    }
}
