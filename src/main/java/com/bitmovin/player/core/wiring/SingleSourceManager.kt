/*
 * Playlist operations for a single-source player: the source list is always empty, and every add,
 * remove or seek only reports the call as unsupported through the event emitter, changing nothing.
 */
package com.bitmovin.player.core.wiring

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.deficiency.DeficiencyReporter
import com.bitmovin.player.core.dispatch.DispatchListener

internal class SingleSourceManager(
    private val eventEmitter: DispatchListener,
) : PlaylistApi {
    override val sources: List<Source> = emptyList()

    override fun add(source: Source) {
        DeficiencyReporter.reportUnsupported(eventEmitter, "add")
    }

    override fun remove(index: Int) {
        DeficiencyReporter.reportUnsupported(eventEmitter, "remove")
    }

    override fun add(source: Source, targetIndex: Int) {
        DeficiencyReporter.reportUnsupported(eventEmitter, "add")
    }

    override fun remove(source: Source) {
        DeficiencyReporter.reportUnsupported(eventEmitter, "remove")
    }

    /**
     * Seek is reported as unsupported here as well, whereas the playlist manager schedules it.
     */
    override fun seek(source: Source, time: Double) {
        DeficiencyReporter.reportUnsupported(eventEmitter, "seek")
    }
}
