package app.player2

import android.os.Process
import java.lang.ref.ReferenceQueue
import java.util.logging.Level
import tracking.PlaybackTracker
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

// Runs the repeating or long-lived job selected by [type] on [target].
class LoopRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as BasePlayerActivity
                activity.trackEvent("pause")
                // Reposts itself every 10 seconds, so it keeps firing until removed from
                // mainHandler.
                activity.mainHandler.postDelayed(this, 10_000L)
            }
            1 -> {
                val tracker = target as PlaybackTracker
                tracker.trackEvent("pause")
                tracker.mainHandler.postDelayed(this, 10_000L)
            }
            // Runs tasks until awaitTaskToRun() returns null, taking each one under the runner's lock.
            2 -> while (true) {
                val taskRunner = target as okhttp3.internal.concurrent.TaskRunner
                val task = synchronized(taskRunner) { taskRunner.awaitTaskToRun() } ?: return
                val queue = task.queue!!
                // Timing is measured only when FINE logging is enabled; otherwise startNanos stays
                // -1.
                val isFineLogLevel = okhttp3.internal.concurrent.TaskRunner.logger.isLoggable(Level.FINE)
                var startNanos = -1L
                if (isFineLogLevel) {
                    startNanos = System.nanoTime()
                    // log() is private to okhttp's TaskLogger.kt (its public-looking taskLog is internal).
                    okhttp3.internal.concurrent.log(task, queue, "starting")
                }
                try {
                    // runTask is private in TaskRunner.
                    taskRunner.runTask(task)
                } catch (e: Throwable) {
                    try {
                        // Hand the loop to another thread before the failure propagates.
                        val backend = taskRunner.backend
                        // RealBackend.execute hands the runnable to its (private) ThreadPoolExecutor.
                        backend.execute(this)
                        // Rethrowing ends this thread's loop, and the resubmitted runnable carries
                        // on with the remaining tasks.
                        throw e
                    } finally {
                        if (isFineLogLevel) {
                            okhttp3.internal.concurrent.log(task, queue, "failed a run in " + okhttp3.internal.concurrent.formatDuration(System.nanoTime() - startNanos))
                        }
                    }
                }
                if (isFineLogLevel) {
                    okhttp3.internal.concurrent.log(task, queue, "finished run in " + okhttp3.internal.concurrent.formatDuration(System.nanoTime() - startNanos))
                }
            }
            3 -> {
                val requestManager = target as com.bumptech.glide.RequestManager
                requestManager.lifecycle.addListener(requestManager)
            }
            4 -> {
                // Priority 10 is THREAD_PRIORITY_BACKGROUND. It applies to the current thread
                // before target runs.
                Process.setThreadPriority(10)
                (target as Runnable).run()
            }
            else -> {
                // ActiveResources, its reference queue and cleanupActiveReference are package-private in Glide.
                val cleaner = target as com.bumptech.glide.load.engine.ActiveResources
                // An InterruptedException is caught and the thread's interrupt flag set again, and
                // the loop keeps waiting on the queue.
                while (true) {
                    try {
                        while (true) {
                            cleaner.cleanupActiveReference((cleaner.resourceReferenceQueue as ReferenceQueue<*>).remove() as com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference)
                        }
                    } catch (ex: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}
