package app.player2

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.UiConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity
import kotlin.jvm.internal.Ref

// Runs the deferred call selected by [type] with [target] and [data] as its arguments.
class DispatchRunnable(val type: Int, val target: Any, val data: Any) : Runnable {

    /**
     * Each branch casts target and data to the types its call expects. A mismatch throws
     * ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        // Any type outside 0 to 28, including negative values, falls through to the job service
        // branch at the end.
        when (type) {
            0 -> {
                val flags = BasePlayerActivity.DEFAULT_FLAGS4
                // The tracker call is skipped once the shared flag has been set to true.
                if (!(target as Ref.BooleanRef).element) (data as BasePlayerActivity).tracker()
            }
            1 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, data as Uri?)
            2 -> ViewTransition.a(target as ViewTransition, data as Array<View?>)
            3 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, data as Typeface?)
            4 -> DispatchQueue.a(target as DispatchQueue, data as Runnable)
            5 -> SimpleBasePlayer.d(target as SimpleBasePlayer, data as ListenableFuture<*>)
            // Here target is the Context and data is the ConditionVariable, rather than a receiver
            // and its argument.
            6 -> AudioManagerCompat.a(target as Context, data as ConditionVariable)
            7 -> MediaMetricsListener.d(target as MediaMetricsListener, data as TrackChangeEvent)
            8 -> MediaMetricsListener.c(target as MediaMetricsListener, data as NetworkEvent?)
            9 -> MediaMetricsListener.a(target as MediaMetricsListener, data as PlaybackErrorEvent)
            10 -> MediaMetricsListener.b(target as MediaMetricsListener, data as PlaybackMetrics)
            11 -> MediaMetricsListener.e(target as MediaMetricsListener, data as PlaybackStateEvent)
            12 -> DefaultHlsPlaylistTracker.MediaPlaylistBundle.a(target as DefaultHlsPlaylistTracker.MediaPlaylistBundle, data as Uri?)
            13 -> DownloadHelper.b(target as DownloadHelper, data as IOException?)
            14 -> DownloadHelper.e(target as DownloadHelper, data as DownloadHelper.Callback)
            15 -> DownloadService.DownloadManagerHelper.a(target as DownloadService.DownloadManagerHelper, data as DownloadService)
            16 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, data as SurfaceTexture)
            17 -> PlayerView.a(target as PlayerView, data as Bitmap?)
            18 -> `MultiInstanceInvalidationClient$callback$1`.a(target as MultiInstanceInvalidationClient, data as Array<out String?>)
            // The roles are swapped: target is the Runnable, which may be null, and data is the
            // executor.
            19 -> TransactionExecutor.a(target as Runnable?, data as TransactionExecutor)
            20 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(target as ExtensionEmbeddingBackend.SplitListenerWrapper, data as ArrayList<*>)
            21 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, data as WindowLayoutInfo?)
            22 -> WorkerWrapper.a(target as WorkerWrapper, data as ListenableFuture<Boolean>)
            23 -> TimeLimiter.a(target as TimeLimiter, data as StartStopToken)
            // Target is the list and data is the tracker, the reverse of most branches.
            24 -> ConstraintTracker.a(target as List<*>, data as ConstraintTracker<*>)
            25 -> WorkForegroundRunnable.a(target as WorkForegroundRunnable, data as SettableFuture<*>)
            26 -> com.bitmovin.player.PlayerView.e(target as com.bitmovin.player.PlayerView, data as PlayerEvent.PlaylistTransition)
            // Target holds the UiConfig and data holds the player view, again in reverse order.
            27 -> com.bitmovin.player.PlayerView.b(target as UiConfig, data as com.bitmovin.player.PlayerView)
            // Target is the WebView and data is the string handed to it.
            28 -> com.bitmovin.player.ui.web.a.e.n(target as WebView, data as String)
            else -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, data as JobParameters)
        }
    }
}
