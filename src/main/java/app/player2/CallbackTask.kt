package app.player2

import android.content.Context
import android.graphics.Shader
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.view.SurfaceView

import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper

import app.databinding.CdsItemBinding
import app.effects.BlurEffects
import app.player.PlayerController
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import java.io.IOException
import org.json.JSONObject

import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

// Runs one of several deferred calls, chosen by [kind].
class CallbackTask(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Each branch casts the three fields to the types it expects, and a mismatch throws
     * ClassCastException. Any kind outside 0 to 21, negatives included, reaches the else branch.
     */
    override fun run() {

        when (kind) {
            0 -> {

                val controller = receiver as PlayerController

                // Without a player view the marker is dropped and nothing is sent.
                if (controller.playerView != null) {

                    val customMessageHandler = controller.customMessageHandler

                    val convertedEvent = argument as ContentViewModel2
                    val convertedPayload = extra as ProgramMarker

                    // The marker goes out as JSON, e.g. time 1200 and title "News" become
                    // {"time":1200,"title":"News"}.
                    val json = JSONObject().apply {
                        put("time", convertedPayload.time)
                        put("title", convertedPayload.title)
                    }

                    customMessageHandler.sendMessage(
                        convertedEvent.markerAction,
                        json.toString()
                    )
                }

                return
            }

            1 -> {
                val withStateTry = (receiver as v5.c).j as retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall<Any?>
                val isFinished = argument as retrofit2.Callback<Any?>

                // When this check holds, the callback gets an IOException("Canceled") and extra is
                // never read or cast.
                // isCanceled() forwards to the (package-private) delegate call.
                if (withStateTry.isCanceled) {
                    isFinished.onFailure(withStateTry, IOException("Canceled"))
                } else {
                    val status = extra as retrofit2.Response<Any?>
                    isFinished.onResponse(withStateTry, status)
                }

                return
            }

            // extra must be a Throwable here; it is passed to onFailure unchanged.
            2 -> {
                val withStateTry = (receiver as v5.c).j as retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall<Any?>
                val isFinished = argument as retrofit2.Callback<Any?>
                val outcome = extra as Throwable
                isFinished.onFailure(withStateTry, outcome)
                return
            }

            3 -> {

                val context = receiver as Context

                // Pixel size of the spacing dimension, used for both offsets below.
                val badgeHeight =
                    context.resources.getDimensionPixelSize(R.dimen.xsmall_spacing).toFloat()

                val typed = argument as CdsItemBinding

                // Both view heights are 0 until the views are laid out. E.g. badge 100, container
                // 80 and spacing 8 give translationY = -(100 - 80 - 8) = -12.
                typed.thumbnail.translationY =
                    -((typed.badge.height - typed.container.height - badgeHeight).toFloat())
                typed.thumbnail.translationX = -badgeHeight

                val item = extra as CdsContent

                val requestManager = com.bumptech.glide.Glide.with(context)

                val s1 =
                    requestManager.load(item.horizontalImage)
                        .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(6))
                        .centerCrop()

                app.services.D(typed.badge)

                // A second request for the same image, this one loading into the thumbnail.
                val s =
                    com.bumptech.glide.Glide.with(context).load(item.horizontalImage)
                val r = com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION

                s.centerCrop()
                    .set(r, true).into(typed.thumbnail)

                // setRenderEffect exists only from API 31; on older devices the thumbnail stays
                // unblurred.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val p = BlurEffects.create(Shader.TileMode.CLAMP)
                    typed.thumbnail.setRenderEffect(p)
                }

                return
            }

            // From here on, each branch only unpacks receiver, argument and extra and passes them,
            // in that order, to a static helper.
            4 -> {
                val typed = receiver as ListenableFuture<*>
                val converted = argument as SettableFuture<*>
                val future = extra as AsyncFunction<*, *>
                Util.c(typed, converted, future)
                return
            }

            5 -> {
                val future = receiver as SettableFuture<*>
                val delSec = argument as Runnable

                Util.a(future, delSec, extra)
                return
            }

            6 -> {
                val audioScopeless = receiver as AudioRendererEventListener.EventDispatcher


                val audioAttributes = argument as Format


                val MILLI = extra as DecoderReuseEvaluation

                AudioRendererEventListener.EventDispatcher.i(
                    audioScopeless,
                    audioAttributes,
                    MILLI
                )
                return
            }

            7 -> {
                val audioTrack = receiver as AudioTrack
                val listener = argument as Handler
                val eventHandler = extra as ListenerSet<*>
                AudioTrackAudioOutput.a(audioTrack, listener, eventHandler)
                return
            }

            8 -> {
                val r = receiver as DrmSessionEventListener.EventDispatcher
                val s = argument as DrmSessionEventListener
                val t = extra as Exception
                DrmSessionEventListener.EventDispatcher.d(r, s, t)
                return
            }

            9 -> {
                val binding = receiver as DrmSessionEventListener.EventDispatcher
                val viewHolder = argument as DrmSessionEventListener
                val play = extra as KeyRequestInfo
                DrmSessionEventListener.EventDispatcher.f(binding, viewHolder, play)
                return
            }

            10 -> {
                val abstractList = receiver as QueryInterceptorDatabase

                val arrayList = argument as String

                val index = extra as Array<Any?>
                QueryInterceptorDatabase.v(abstractList, arrayList, index)
                return
            }

            11 -> {
                val showsViewModel = receiver as QueryInterceptorDatabase

                val card = argument as String

                val visibleContent = extra as K1.c<*>
                QueryInterceptorDatabase.o(showsViewModel, card, visibleContent)
                return
            }

            12 -> {
                val completed = receiver as Processor
                val worker = argument as ListenableFuture<*>

                val workerWrapper = extra as WorkerWrapper
                Processor.c(completed, worker, workerWrapper)
                return
            }

            13 -> {
                val internalWorkerProgressUpdater =
                    receiver as androidx.work.impl.utils.futures.SettableFuture<*>
                val internalWorkerState = argument as WorkManagerImpl

                val channels = extra as WorkRequest

                WorkerUpdater.b(
                    internalWorkerProgressUpdater,
                    internalWorkerState,
                    channels
                )
                return
            }

            14 -> {

                val card = receiver as com.bitmovin.player.core.a.a_2


                // This local hides the receiver property for the rest of the branch, so receiver
                // below means the ErrorEvent.
                val receiver = argument as ErrorEvent

                val model = extra as com.bitmovin.player.core.q.h0_2

                com.bitmovin.player.core.a.a_2.b(card, receiver, model)
                return
            }

            15 -> {
                val state = receiver as com.bitmovin.player.core.o.i

                val filedebug = argument as Function1<*, *>


                val outcome = extra as String

                com.bitmovin.player.core.o.i.h(state, filedebug, outcome)
                return

            }

            16 -> {
                val weather = receiver as SurfaceView
                val binding = argument as Function0<*>
                val data = extra as com.bitmovin.player.ui.web.a.m_2
                com.bitmovin.player.ui.web.a.m_2.d(weather, binding, data)
                return
            }

            17 -> {

                // Shadows the property; the cast value is passed on as the first argument.
                val receiver = receiver as CrashlyticsCore
                val exception = argument as Throwable

                val s = extra as Map<*, *>

                CrashlyticsCore.i(receiver, exception, s)
                return
            }

            18 -> {
                val fragmentScope = receiver as SessionManager
                val deepLinkUriPayload = argument as Context
                val daysAgo = extra as PerfSession
                SessionManager.a(fragmentScope, deepLinkUriPayload, daysAgo)
                return
            }

            19 -> {
                val parentJob = receiver as TransportManager
                val encodedName = argument as GaugeMetric
                val url = extra as ApplicationProcessState

                TransportManager.f(parentJob, encodedName, url)
                return
            }

            20 -> {
                val closeable = receiver as TransportManager
                val campaign = argument as TraceMetric
                val pattern = extra as ApplicationProcessState
                TransportManager.c(closeable, campaign, pattern)
                return
            }

            21 -> {
                val requests = receiver as TransportManager
                val patient = argument as NetworkRequestMetric
                val containersWithSameVisibleOrder = extra as ApplicationProcessState
                TransportManager.d(
                    requests, patient,
                    containersWithSameVisibleOrder
                )
                return
            }

            else -> {
                // Reached for every kind not matched above, not only 22.
                val deal = receiver as BiConsumer<*, *>
                val targetJvmType = argument as String
                val token = extra as ConfigContainer
                ConfigGetParameterHandler.a(deal, targetJvmType, token)
                return
            }
        }
    }
}
