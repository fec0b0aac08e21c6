/*
 * Keeps offline option states per stream key in a ConcurrentHashMap, storing NotDownloaded as a
 * missing entry.
 */
package com.bitmovin.player.core.download

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import java.util.concurrent.ConcurrentHashMap

internal open class OfflineOptionStateStore {

    private val states: ConcurrentHashMap<String, OfflineOptionEntryState> =
        ConcurrentHashMap<String, OfflineOptionEntryState>()

    fun getState(key: StreamKey): OfflineOptionEntryState {
        // Keys never set, cleared, or set to NotDownloaded all read back as NotDownloaded.
        return states[key.toKey()] ?: OfflineOptionEntryState.NotDownloaded
    }

    open fun clear() {
        states.clear()
    }

    fun setState(key: StreamKey, value: OfflineOptionEntryState) {
        // Removing instead of storing NotDownloaded keeps only keys with other states in the map.
        if (value == OfflineOptionEntryState.NotDownloaded) {
            states.remove(key.toKey())
        } else {
            states[key.toKey()] = value
        }
    }
}
