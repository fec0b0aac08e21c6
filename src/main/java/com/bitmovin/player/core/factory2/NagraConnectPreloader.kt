/*
 * Prepares a Nagra Connect DRM session before playback needs it. prefetch launches on a
 * main-thread scope, gets a session manager whose listeners turn HTTP activity, DRM warnings and
 * errors into player events, then prepares it and acquires a session on the playback thread.
 * dispose cancels the scope and any prefetch still running.
 */
package com.bitmovin.player.core.factory2

import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.deficiency.WarningCategory
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm.SourceDrmSessionManagerProvider
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.factory3.createPlayerHttpListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.ComponentFactory

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NagraConnectPreloader(
    coroutineScope: PlayerCoroutineScope,
    private val eventEmitter: DispatchListener,
    private val drmSessionManagerProvider: SourceDrmSessionManagerProvider,
    private val exoPlayer: PlayerApi,
    private val dependencyCreator: ComponentFactory
) : Disposable {
    /**
     * Every prefetch coroutine runs in this scope, so cancelling it in dispose stops all of them.
     */
    private val scope = coroutineScope.createMainScope("NagraConnectPrefetchingService")

    private val httpListener = createPlayerHttpListener(eventEmitter)
    /**
     * Both warning categories map to the same DrmGeneral player warning before being emitted.
     */
    private val metricsListener = WarningCallback { code, message ->
        val warningCode = when (code) {
            WarningCategory.General -> PlayerWarningCode.DrmGeneral
            WarningCategory.DrmSecurityLevelEnforcementFailed -> PlayerWarningCode.DrmGeneral
        }
        eventEmitter.emit(PlayerEvent.Warning(warningCode, message))
    }
    private val exceptionHandler: (String) -> Unit = { message ->
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.DrmGeneral, message))
    }
    /**
     * Built on first access inside prefetch, so the playback looper is read only when a prefetch
     * runs.
     */
    private val playbackDispatcher by lazy {
        createPlaybackDispatcher()
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun createPlaybackDispatcher() = dependencyCreator.createLooperHandler(
        looper = exoPlayer.playbackLooper,
        name = "ExoPlayer playback thread dispatcher",
    )

    fun prefetch(nagraConnectConfig: NagraConnectConfig): Job = scope.launch {
        try {
            val playbackLooper = exoPlayer.playbackLooper
            val drmSessionManager = drmSessionManagerProvider.acquireSessionManager(
                nagraConnectConfig,
                httpListener,
                metricsListener,
                exceptionHandler,
                NetworkEngine.HttpURLConnection(),
            )
            val eventDispatcher = DrmSessionEventListener.EventDispatcher()
            // Binds the manager to the playback looper under a fixed placeholder player id; this
            // must precede prepare and acquireSession.
            drmSessionManager.setPlayer(playbackLooper, PlayerId("<--nagra-connect-pre-fetching-->"))
            // prepare and acquireSession run on the playback thread through playbackDispatcher;
            // the coroutine then resumes on the main scope.
            withContext(playbackDispatcher) {
                drmSessionManager.prepare()
                drmSessionManager.acquireSession(
                    eventDispatcher,
                    NagraFormats.nagraFormat,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation from dispose or the Job ends the coroutine instead of being
            // reported as a warning.
            throw e
        } catch (e: Throwable) {
            // Any other failure, from acquiring the manager to acquiring the session, becomes a
            // DrmGeneral warning.
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.DrmGeneral,
                    "Pre-fetching failed because of an unexpected error: $e",
                ),
            )
        }
    }
}
