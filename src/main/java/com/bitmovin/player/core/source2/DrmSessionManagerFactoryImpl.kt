package com.bitmovin.player.core.source2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm.SourceDrmSessionManagerProvider
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.state.PlaybackStateSource

/**
 * Implementation for creating a new `ExoPlayer` `DrmSessionManager`.
 * Supports re-using the `DrmSessionManager` of a previous source for a clear source,
 * if that is enabled in the tweaks config.
 */
internal class DrmSessionManagerFactoryImpl(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val sourceConfig: SourceConfig,
    private val drmSessionManagerProvider: SourceDrmSessionManagerProvider,
    private val eventEmitter: ObservableListener,
) : DrmManagerProvider {

    override fun getDrmSessionManager(): DrmSessionManager {
        val source = sourceProvider.getSourceById(sourceId)
        // The lambda defers the lookup of earlier sources until reuse actually applies.
        return source.resolveDrmSessionManager {
            getReusableDrmSessionManager()
        }
    }

    private fun CoreSource.resolveDrmSessionManager(reusableDrmSessionManagerProvider: () -> DrmSessionManager?): DrmSessionManager {
        // Reuse is only attempted when the tweak is on and this source has no DRM config;
        // otherwise null.
        val reusableDrmSessionManager =
            // For player tweak for using a `DrmSessionManager` instance from a previous source
            // in case there are multiple clear sources.
            if (playerConfig.tweaksConfig.useDrmSessionForClearSources && sourceConfig.drmConfig == null) {
                reusableDrmSessionManagerProvider()
            } else {
                null
            }.also {
                if (it != null) {
                    // An info event tells listeners the previous source's session manager is being
                    // reused.
                    eventEmitter.emit(SourceEvent.Info(REUSING_DRM_SESSION_MSG))
                }
            }

        // Without a reusable manager, a new one is provided for this source.
        return reusableDrmSessionManager
            ?: drmSessionManagerProvider.getOrCreateSessionManager(this)
    }

    /**
     * Returns the `DrmSessionManager` of the source that directly precedes the current source
     * in the playback session state, if there is one.
     */
    private fun getReusableDrmSessionManager(): DrmSessionManager? {
        // Example: source ids [A, B, C] with sourceId C pair up as (A,B), (B,C), which yields B.
        // Null when this source is first or absent, or the matching predecessor has no session
        // manager.
        return playbackSessionStore.playbackState.sourceIds.value
            .zipWithNext { previous, current ->
                previous.takeIf { current == sourceId }
            }
            .firstOrNull { it != null }
            ?.let { sourceProvider.getSourceById(it).drmState.getDrmSessionManager() }
    }

    /**
     * The media item is ignored; every item gets this source's session manager.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return getDrmSessionManager()
    }

    companion object {
        private const val REUSING_DRM_SESSION_MSG = "Reusing DRM session from previous source for current clear source."
    }
}
