package com.bitmovin.player.core.source2

import android.util.Pair

/**
 * Identifier of a period, either of a playlist or of a source.
 */
internal sealed class TrackHandle {

    data class SourceUid(val uid: Any) : TrackHandle() {
        override fun toString(): String = "Source(uid=$uid)"
    }

    data class PlaylistUid(val uid: Any) : TrackHandle() {
        override fun toString(): String = "Playlist(uid=$uid)"
    }

    /**
     * Classification uses the uid type alone, so a kotlin Pair, which is not an android.util.Pair,
     * becomes a source uid.
     */
    companion object PeriodUidFactory {
        fun create(uid: Any): TrackHandle {
            return when (uid) {
                // A pair uid belongs to a playlist, any other uid to a single source.
                is Pair<*, *> -> PlaylistUid(uid)
                else -> SourceUid(uid)
            }
        }
    }
}
