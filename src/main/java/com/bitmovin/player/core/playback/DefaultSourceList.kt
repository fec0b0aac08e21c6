/*
 * Looks up playlist sources by id: the store supplies the active and ordered source ids, and the
 * registry supplies the source objects.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.state.PlaybackStateSource

internal class DefaultSourceList(
    private val store: PlaybackStateSource,
    private val sourceRegistry: PlaylistSourceRegistry,
) : SourceList {
    override val source: CoreSource
        get() = checkNotNull(activeSource) { "There is no active source" }

    override val activeSource: CoreSource?
        get() = getSourceByUrl(store.playbackState.activeSourceId.value)

    override fun getSourceById(id: String): CoreSource {
        // Throws NoSuchElementException if no registered source has this id.
        return sourceRegistry.getSources().first { it.id == id }
    }

    override fun getSourceByUrl(id: String): CoreSource? {
        // Matches on id too, but returns null when none matches.
        return sourceRegistry.getSources().firstOrNull { it.id == id }
    }

    override val sources: List<CoreSource>
        get() = store.playbackState.sourceIds.value.map { getSourceById(it) }
}
