package app.callbacks

import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt

import com.bitmovin.analytics.data.OnFailureCallback
import com.bitmovin.analytics.retryBackend.RetryBackend
import com.bitmovin.analytics.retryBackend.RetrySample
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import java.util.Date
import java.util.HashMap

import menu.MenuEntry
import navigation.navigate

import kotlinx.coroutines.Deferred

import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.MainActivity

import Y1.b_2

// Dispatches to one of several callbacks, selected by kind.
class DispatchCallback(val kind: Int, val target: Any?, val payload: Any?) : OnFailureCallback,
    b_2, ListenerSet.Event<AnalyticsListener>, NavigationView.OnNavigationItemSelectedListener,
    NavigationBarView.OnItemSelectedListener, CallbackToFutureAdapter.Resolver<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?> {

    /**
     * Both casts run on every call, so this callback only works when built with a RetryBackend as
     * target and a RetrySample as payload. Otherwise it throws ClassCastException before the retry
     * is attempted.
     */
    override fun onFailure(error: Exception, callback: Function0<*>) {
        RetryBackend.b(target as RetryBackend, payload as RetrySample, error, callback)
    }

    /**
     * Target is always an EventTime, and kind picks the payload type. Any kind outside 2–11 falls
     * to the CueGroup branch, so a mismatched kind fails with ClassCastException there instead of
     * being skipped.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            2 -> DefaultAnalyticsCollector.H(
                target as AnalyticsListener.EventTime,
                payload as PlaybackParameters,
                listener
            )

            3 -> DefaultAnalyticsCollector.a(
                target as AnalyticsListener.EventTime,
                payload as TrackSelectionParameters,
                listener
            )

            4 -> DefaultAnalyticsCollector.c0(
                target as AnalyticsListener.EventTime,
                payload as Player.Commands,
                listener
            )

            5 -> DefaultAnalyticsCollector.g(
                target as AnalyticsListener.EventTime,
                payload as AudioAttributes,
                listener
            )

            6 -> DefaultAnalyticsCollector.D(
                target as AnalyticsListener.EventTime,
                payload as Metadata,
                listener
            )

            7 -> DefaultAnalyticsCollector.w(
                target as AnalyticsListener.EventTime,
                payload as Tracks,
                listener
            )

            8 -> DefaultAnalyticsCollector.e0(
                target as AnalyticsListener.EventTime,
                payload as KeyRequestInfo,
                listener
            )

            9 -> {
                // The cast checks only that the payload is a List. Element types are not checked,
                // so a list of something other than Cue fails later, when an element is read.
                @Suppress("UNCHECKED_CAST")
                DefaultAnalyticsCollector.L(
                    target as AnalyticsListener.EventTime,
                    payload as List<Cue>,
                    listener
                )
            }

            10 -> DefaultAnalyticsCollector.z(
                target as AnalyticsListener.EventTime,
                payload as DeviceInfo,
                listener
            )

            11 -> DefaultAnalyticsCollector.p(
                target as AnalyticsListener.EventTime,
                payload as VideoSize,
                listener
            )

            else -> DefaultAnalyticsCollector.j0(
                target as AnalyticsListener.EventTime,
                payload as CueGroup,
                listener
            )
        }
    }

    /**
     * An unsuccessful task calls neither callback. The error callback in payload runs only when
     * something inside the try throws, such as a wrong cast or an exception from the target
     * callback itself.
     */
    override fun onComplete(task: Task<Any?>) {
        try {
            if (task.isSuccessful) {
                val token = task.result


                // A null result is passed on as "", so the callback always gets a non-null String.
                // A non-String result throws here and is routed to the error callback.
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(token as String? ?: "")
            }
        } catch (e: Exception) {
            // Concatenation turns a null message into "Error:null" rather than throwing.
            Log.e("GpsMessaging", "Error:" + e.message)
            @Suppress("UNCHECKED_CAST")
            (payload as (Exception) -> Unit).invoke(e)
        }
    }

    /**
     * Kind 13 hands the item to NavigationUI. Every other kind requires a MainActivity target.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (kind == 13) {
            return NavigationUI.a(target as NavController, payload as NavigationView, item)
        } else {
            target as MainActivity
            with(target.mainViewModel.selectedItemId.value) {
                // Reselecting the current item skips this block, but the reset and selectItem
                // below still run, and the method still returns true.
                if (this == null || item.itemId != this) {
                    with(item.itemId) {
                        when (this) {
                            R.id.navigation_explore, R.id.navigation_live -> {
                                val targetUrls: SparseIntArray = target.targetUrls
                                // The map is cleared only on the first explore or live selection
                                // after useExternalSpecials was false. Later selections keep the
                                // stored entries.
                                if (!target.useExternalSpecials) {
                                    targetUrls.clear()
                                    target.useExternalSpecials = true
                                }
                                if (targetUrls.indexOfKey(item.itemId) >= 0) {
                                    // This is never true for live. For explore, it skips
                                    // rebuilding when the stored rows id is already shown and the
                                    // previous selection was 24112022.
                                    val alreadyShown =
                                        this != R.id.navigation_live && target.mainViewModel.currentRowsId == targetUrls[item.itemId] && target.mainViewModel.selectedItemId.value == 24112022

                                    if (!alreadyShown) {
                                        target.buildSpinner(item.itemId, targetUrls[item.itemId])
                                    }
                                } else {
                                    // With no stored entry, the spinner is built without one. A
                                    // null spinner sends the user to the error destination.
                                    val spinner =
                                        target.buildSpinner(item.itemId)

                                    spinner?.showDialog()
                                        ?: navigate(target, R.id.navigation_error)
                                }
                            }
                            // Dynamically added entries share this id and are matched by their title.
                            24112022 -> {
                                // Titles must match a MenuEntry exactly. If none matches, first
                                // throws NoSuchElementException; if several match, the earliest in
                                // the list wins.
                                @Suppress("UNCHECKED_CAST")
                                payload as List<MenuEntry>
                                val section =
                                    payload.first { it.text == item.title }

                                section.linkAndroid?.also {
                                    // This is false only when explore is selected and its url
                                    // equals this link, so the same link is not reopened.
                                    // mainHandler records whether it was opened. An entry without
                                    // linkAndroid leaves mainHandler unchanged.
                                    val countryChannel =
                                        target.mainViewModel.selectedItemId.value != R.id.navigation_explore || target.countryChannelUrl != it
                                    if (countryChannel) {
                                        target.openLink(it)
                                    }
                                    target.mainHandler =
                                        countryChannel
                                }
                            }
                            R.id.navigation_coming_soon -> navigate(
                                target,
                                item.itemId,
                                shouldAddBackstackItem = true
                            )
                            else -> navigate(target, item.itemId)
                        }
                    }
                }
                // This runs even on reselection and clears the url for every item except 24112022
                // and explore.
                if (item.itemId != 24112022 && item.itemId != R.id.navigation_explore) {
                    target.countryChannelUrl = ""
                }
                // This must stay last, because the checks above read selectedItemId as the
                // previous selection.
                target.mainViewModel.selectItem(item.itemId)
                return true
            }
        }
    }

    /**
     * Kind 17 expects a Date payload and kind 18 a HashMap. Any other kind treats target as
     * ConfigRealtimeHttpClient.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            17 -> ConfigFetchHandler.c(target as ConfigFetchHandler, payload as Date, task)
            18 -> ConfigFetchHandler.d(
                target as ConfigFetchHandler,
                payload as HashMap<String, String>,
                task
            )
            else -> ConfigRealtimeHttpClient.a(
                target as ConfigRealtimeHttpClient,
                payload as Task<Void?>,
                task
            )
        }
    }

    /**
     * Kind is ignored here, and payload is passed through without a cast.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(target as Deferred<*>, payload, completer)
    }

    /**
     * Kind 15 expects an Iterable payload. Every other kind expects a HashMap.
     */
    override fun execute(): Any? {
        return when (kind) {
            15 ->
                Uploader.e(
                    target as Uploader,
                    payload as Iterable<*>
                )
            else ->
                Uploader.h(
                    target as Uploader,
                    payload as HashMap<*, *>
                )
        }
    }
}
