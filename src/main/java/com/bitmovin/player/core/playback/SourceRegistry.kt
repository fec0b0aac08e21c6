/*
 * Keeps the ordered list of playlist sources and wires each one into playback. addListener must
 * run exactly once before insertSource or removeSource, which throw otherwise; it appends every
 * playlist source. Inserting registers an error listener, dispatches the id to the store, and
 * builds and attaches a session component; removing reverses these, unloads the source and emits
 * unloaded and removed events.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.ads.getInternalSources
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.factory.SourceListener
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState

/** What the registry listens to a source's errors with. */
internal typealias SourceErrorListener = (SourceEvent.Error) -> Unit

internal class SourceRegistry(
    private val playerEventEmitter: DispatchListener,
    private val store: PlaybackStateSource,
    private val playlistConfig: PlaylistConfig,
    private val playerConfig: PlayerConfig,
) : PlaylistSourceRegistry {
    /**
     * Replaced with a new list on every change, so a list already returned by getSources never
     * changes.
     */
    private var sources: List<CoreSource> = emptyList()
    /**
     * Session components by source id, disposed when their source is removed.
     */
    private val playbackSessionComponents = mutableMapOf<String, SourceComponent>()
    private lateinit var playbackSessionComponent: SourceListener
    private var initialized = false
    private val errorListeners: MutableMap<String, SourceErrorListener> = mutableMapOf()

    override fun addListener(playbackSessionComponent: SourceListener) {
        // A second call throws; initialized is set before the loop because insertSource checks it.
        if (initialized) {
            throw IllegalStateException("Source registry is already initialized")
        }

        this.playbackSessionComponent = playbackSessionComponent
        initialized = true

        for (source in playlistConfig.getInternalSources()) {
            insertSource(
                source = source,
                sources.lastIndex + 1,
                isInitialLoad = true,
            )
        }
    }

    override fun getSources(): List<CoreSource> {
        return sources
    }

    override fun removeSource(source: CoreSource) {
        if (!initialized) {
            throw IllegalStateException("Source registry is not initialized")
        }

        // Removing a source that is not registered is a no-op, with no events.
        if (source !in sources) {
            return
        }

        unregisterErrorListener(source)
        playbackSessionComponents.remove(source.id)?.dispose()

        // These are read before the dispatches and reset below, which may change them; sourceIndex
        // is the position before removal and is reported in SourceRemoved.
        val sourceWasActive = source.isActive
        val sourceWasLoading = source.loadingState
        val sourceIndex = sources.indexOf(source)

        store.dispatch(SourceAction.SetLoadingState(source.id, LoadingState.Unloaded))
        store.dispatch(PlayerAction.RemoveSourceIdAction(source.id))
        store.removeTrack(SourceState::class, source.id)
        sources = sources - source

        source.reset()

        // A source that was never loaded emits no unloaded event.
        if (sourceWasLoading != LoadingState.Unloaded) {
            val unloadedEvent = SourceEvent.Unloaded(source)
            source.eventEmitter.emit(unloadedEvent)

            // Only dispatch player loading state change when the removed source
            // was the active source.
            if (sourceWasActive) {
                playerEventEmitter.emit(unloadedEvent)
            }
        }

        playerEventEmitter.emit(PlayerEvent.SourceRemoved(source, sourceIndex))
    }

    override fun insertSource(source: CoreSource, index: Int) {
        insertSource(
            source = source,
            index = index,
            isInitialLoad = false,
        )
    }

    private fun insertSource(source: CoreSource, index: Int, isInitialLoad: Boolean) {
        if (!initialized) {
            throw IllegalStateException("Source registry is not initialized")
        }

        // Runs before any registry state is touched.
        source.ensureNotAttached()

        registerErrorListener(source)

        // add throws IndexOutOfBoundsException unless index is within 0..size; for [A, B] and
        // index 1 the result is [A, X, B].
        sources = sources.toMutableList().apply { add(index, source) }.toList()

        // Initial playlist sources are not added to the store's id list here; only later
        // insertions dispatch it.
        if (!isInitialLoad) {
            store.dispatch(PlayerAction.AddSourceIdAction(source.id, index))
        }

        val liveConfig = LiveConfigMapper.resolveSourceLiveConfig(source.config.liveConfig, playerConfig.liveConfig)
        val playbackSessionComponent = this.playbackSessionComponent
            .factory
            .create(
                sourceId = source.id,
                eventEmitter = source.eventEmitter,
                liveConfig = liveConfig,
                sourceConfig = source.config,
            )
            .build()
        // The component is kept by id so removeSource can find and dispose it.
        source.attachListener(playbackSessionComponent)
        playbackSessionComponents[source.id] = playbackSessionComponent

        playerEventEmitter.emit(PlayerEvent.SourceAdded(source, index))
    }

    private fun unregisterErrorListener(source: CoreSource) {
        // The stored lambda is the one passed to on, so off gets that same instance.
        errorListeners.remove(source.id)?.let {
            source.eventEmitter.off(it)
        }
    }

    private fun registerErrorListener(source: CoreSource) {
        val onError = createErrorListener(source)
        errorListeners[source.id] = onError
        source.eventEmitter.on(SourceEvent.Error::class, onError)
    }

    private fun createErrorListener(source: CoreSource): SourceErrorListener {
        return { sourceErrorEvent ->
            handleSourceError(source, this, sourceErrorEvent)
        }
    }

    override fun dispose() {
        for (source in sources) {
            // Iterates the list held when the loop starts; removeSource replaces the field, so the
            // loop still visits every source.
            removeSource(source)
        }
    }

    companion object {
        // Errors of inactive sources are forwarded to the player's event emitter.
        private fun handleSourceError(source: CoreSource, registry: SourceRegistry, sourceErrorEvent: SourceEvent.Error) {
            if (!source.isActive) {
                registry.playerEventEmitter.emit(sourceErrorEvent)
            }
        }
    }
}
