package com.bitmovin.player.core.drm

import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.live.StreamManifest
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Preloads the DRM license of a source via [DrmSessionManager.preacquireSession] when an immediate
 * license request is configured. The preacquired [DrmSessionManager.DrmSessionReference] is held
 * until the collection is cancelled and released afterwards.
 */
internal class DrmPreloader(
    private val sourceId: String,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
    private val provider: SourceDrmSessionManagerProvider,
    sourceConfig: SourceConfig,
    coroutineScope: PlayerCoroutineScope
) : AccessState {
    private val scope = coroutineScope.createMainScope()
    private val immediateLicenseRequest = sourceConfig.drmConfig?.immediateLicenseRequest == true

    init {
        if (immediateLicenseRequest) {
            scope.launch {
                // collectLatest cancels the previous block whenever the active source changes,
                // which runs its finally and releases the held session.
                store.playbackState.activeSourceId().stateFlow().collectLatest { activeSourceId ->
                    // nothing to preload once the stream manifest is already known
                    if (store.playbackSession.sourceState().value?.info != null) {
                        return@collectLatest
                    }

                    // Only preload while this source is the active one; other sources are handled
                    // by their own preloader.
                    if (activeSourceId != sourceId) {
                        return@collectLatest
                    }

                    // Suspends until the source state carries a manifest; a null state or info is
                    // skipped.
                    val streamManifest = store.playbackSession.sourceState().stateFlow().mapNotNull { it?.info }.first()
                    val reference = streamManifest.preacquireDrmSession()

                    // hold the session until this collection is cancelled
                    try {
                        // Suspends forever; only cancellation of this block or of the scope ends
                        // it and triggers the release below.
                        awaitCancellation()
                    } finally {
                        // after the cancellation we ensure we release the acquired DRM session
                        reference?.let {
                            eventEmitter emit SourceEvent.Info("Release preacquired DRM session now")
                            it.release()
                        }
                    }
                }
            }
        }
    }

    override fun dispose() {
        // Cancelling the scope ends the collection, so any still-held preacquired session is
        // released in the finally block.
        scope.cancel()
    }

    /**
     * Calls [DrmSessionManager.preacquireSession] on the cached [DrmSessionManager] if a unique
     * DRM [androidx.media3.common.Format] is found. The returned
     * [DrmSessionManager.DrmSessionReference] must be released.
     */
    private fun StreamManifest.preacquireDrmSession(): DrmSessionManager.DrmSessionReference? {
        val format = DrmFormats.selectFormat(this)
        if (format != null) {
            val manager = provider.sessionManager
            return if (manager != null) {
                eventEmitter emit SourceEvent.Info("Preloading DRM session")
                // A null player is passed because preacquiring happens before playback is
                // attached.
                manager.preacquireSession(null, format)
            } else {
                DrmFormats.reportDrmWarning(
                    eventEmitter,
                    "DRM Preloading failed: No cached DRM session manager found for the given DRM configuration"
                )
                null
            }
        }

        // Reached only when no format was selected; every other path has already returned.
        DrmFormats.reportDrmWarning(
            eventEmitter,
            "DRM Preloading failed: No unique DRM initialization data found in manifest"
        )

        return null
    }
}
