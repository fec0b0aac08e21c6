package com.bitmovin.player.core.requirements

import android.content.Context
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher

/**
 * A [RequirementsWatcher] whose [start] and [stop] may be called repeatedly;
 * only the first call after a state change reaches the underlying watcher.
 */
internal class StartStopRequirementsWatcher(
    private val context: Context,
    listener: RequirementsWatcher.Listener,
    requirements: Requirements,
): RequirementsWatcher(context, listener, requirements) {
    private val lock = Any()

    private var started = false

    override fun start(): Int {
        synchronized(lock) {
            if (started) {
                // Already started: report the currently unmet requirements without starting the
                // base watcher a second time.
                return requirements.getNotMetRequirements(context)
            }
            started = true
        }
        // The base call runs outside the lock; only the flag flip is guarded.
        return super.start()
    }

    override fun stop() {
        synchronized(lock) {
            if (!started) {
                return
            }
            started = false
        }
        super.stop()
    }
}
