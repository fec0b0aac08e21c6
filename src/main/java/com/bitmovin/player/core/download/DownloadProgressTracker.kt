/*
 * Tracks the combined percent progress of a set of download task ids and passes it to a listener
 * through the main-thread handler. Polling runs on a dedicated HandlerThread: start() marks the
 * tracker active, and each run reposts itself after updateIntervalMs until stopUpdates() or
 * reset() clears that flag. Each tracked download is weighted by getPriority(), and already
 * completed work enters at 100 percent through the manager's completedTaskWeight. Most methods
 * synchronize on the instance, so task-list changes, polling and progress reads do not interleave.
 */
package com.bitmovin.player.core.download

import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.download2.BitmovinDownloadManager
import com.bitmovin.player.core.internal.ThreadingUtil

internal open class DownloadProgressTracker(
    private val downloadManager: BitmovinDownloadManager,
    private var updateIntervalMs: Long
) : Runnable {

    /**
     * Invoked through mainHandler with the latest progress value; null means updates are computed
     * but not delivered.
     */
    open var progressListener: ((Float) -> Unit)? = null

    private var active: Boolean = false

    /**
     * Replaced rather than mutated on each change, so a filter pass over it never sees a
     * half-applied update.
     */
    private var taskIds: List<String> = emptyList()

    /**
     * The worker thread starts at construction and stops only on release().
     */
    private val thread = createHandlerThread("ProgressHandlerThread").apply { start() }
    private val mainHandler = createHandler(Looper.getMainLooper())
    private val workerHandler = createHandler(thread.looper)

    @get:Synchronized
    internal open val progress: Double
        get() {
            // Completed tasks count as fully done, e.g. completed weight 10 plus one audio
            // download (weight 4) at 50% gives (1000 + 200) / 14 ≈ 85.7.
            var totalWeight: Int = downloadManager.completedTaskWeight
            var totalProgress: Double = totalWeight * 100.0

            val downloads = downloadManager.currentDownloads.filter {
                taskIds.contains(it.request.id)
            }

            downloads.forEach {
                val weight = it.getPriority()
                totalWeight += weight
                // Negative percentages count as 0, so they cannot pull the total down.
                totalProgress += it.percentDownloaded.coerceAtLeast(0f) * weight
            }

            // With no completed weight and no tracked downloads, the result is 0 instead of a
            // division by zero.
            return if (totalWeight != 0) {
                totalProgress / totalWeight
            } else {
                0.00
            }
        }

    @Synchronized
    open fun reset() {
        stopUpdates()
        taskIds = emptyList()
    }

    @Synchronized
    open fun removeTask(taskId: String) {
        // Unknown ids are ignored.
        if (!taskIds.contains(taskId)) return

        taskIds = taskIds - taskId
    }

    @Synchronized
    open fun addTask(taskId: String) {
        // Duplicate ids are ignored, so one task never counts twice in progress.
        if (taskIds.contains(taskId)) return

        taskIds = taskIds + taskId
    }

    @Synchronized
    open fun start() {
        active = true
        updateProgress()
    }

    @Synchronized
    open fun stopUpdates() {
        active = false
        // Clearing active also keeps a run already waiting on this monitor from rescheduling
        // itself.
        workerHandler.removeCallbacks(this)
    }

    @Synchronized
    open fun updateProgress() {
        // Progress is computed on the worker thread only
        if (Looper.myLooper() != thread.looper) {
            // Calls from any other thread just post this Runnable, so the computation happens on
            // the worker thread.
            workerHandler.post(this)
            return
        }

        // The value is computed here and handed to ThreadingUtil.runOnMainThread with mainHandler
        // for delivery.
        postProgress(progress.toFloat())

        if (active) {
            // Removing first keeps at most one pending repost, even when updateProgress is
            // triggered several times.
            workerHandler.removeCallbacks(this)
            workerHandler.postDelayed(this, updateIntervalMs)
        }
    }

    override fun run() {
        updateProgress()
    }

    @Synchronized
    open fun hasActiveDownloads(): Boolean {
        val downloads = downloadManager.currentDownloads.filter {
            taskIds.contains(it.request.id)
        }

        if (downloads.isEmpty()) {
            return false
        }

        for (download in downloads) {
            // Only downloading or removing states count as active; queued, stopped, failed or
            // completed downloads do not.
            if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_REMOVING) {
                return true
            }
        }

        return false
    }

    @Synchronized
    open fun hasTasks(): Boolean = taskIds.isNotEmpty()

    private fun postProgress(progress: Float) {
        ThreadingUtil.runOnMainThread(mainHandler) { progressListener?.invoke(progress) }
    }

    @Synchronized
    open fun release() {
        // Quitting the looper discards pending polls; later posts to workerHandler no longer run.
        thread.quit()
    }
}
