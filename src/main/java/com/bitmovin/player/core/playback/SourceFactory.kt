/*
 * Builds a PlayerSource with a unique id and a main-thread event dispatcher, and holds the
 * attachment checks used by sources.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.SourceEventDispatcher
import java.util.UUID

fun createSource(sourceConfig: SourceConfig): Source {
    // A random UUID follows the URL, so two sources made from one config still get different ids
    // for isActive to compare.
    val sourceId = "${sourceConfig.url}-${UUID.randomUUID()}"
    val eventEmitter = SourceEventDispatcher(Handler(Looper.getMainLooper()))
    val source = PlayerSource(sourceId, sourceConfig, eventEmitter)

    // The dispatcher's back-reference can only be set once the source exists, so it follows
    // construction.
    eventEmitter.setSource(source)

    return source
}

/**
 * Returning Nothing lets non-null getters use this on the right side of ?:.
 */
internal fun throwNotAttached(): Nothing =
    throw IllegalStateException("The source is not attached to any player")

/** A source joins one player only: throws while it is attached to one. */
internal fun CoreSource.ensureNotAttached() {
    if (isAttachedToPlayer) {
        throw IllegalStateException("The source is already attached to a player")
    }
}
