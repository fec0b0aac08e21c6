package app.player2

import android.os.Process
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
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
            // Runs tasks until c() returns null, taking each one under the runner's lock.
            2 -> while (true) {
                val taskRunner = target as b4.d
                val task = synchronized(taskRunner) { taskRunner.c() } ?: return
                val queue = task.c!!
                // Timing is measured only when FINE logging is enabled; otherwise startNanos stays
                // -1.
                val isFineLogLevel = b4.d.i.isLoggable(Level.FINE)
                var startNanos = -1L
                if (isFineLogLevel) {
                    startNanos = System.nanoTime()
                    g4.l_2.e(task, queue, "starting")
                }
                try {
                    b4.d.a(taskRunner, task)
                } catch (e: Throwable) {
                    try {
                        // Hand the loop to another thread before the failure propagates.
                        val backend = taskRunner.a
                        (backend.i_2 as ThreadPoolExecutor).execute(this)
                        // Rethrowing ends this thread's loop, and the resubmitted runnable carries
                        // on with the remaining tasks.
                        throw e
                    } finally {
                        if (isFineLogLevel) {
                            g4.l_2.e(task, queue, "failed a run in " + g4.l_2.r(System.nanoTime() - startNanos))
                        }
                    }
                }
                if (isFineLogLevel) {
                    g4.l_2.e(task, queue, "finished run in " + g4.l_2.r(System.nanoTime() - startNanos))
                }
            }
            3 -> {
                val requestManager = target as com.bumptech.glide.m_2
                requestManager.j.e(requestManager)
            }
            4 -> {
                // Priority 10 is THREAD_PRIORITY_BACKGROUND. It applies to the current thread
                // before target runs.
                Process.setThreadPriority(10)
                (target as Runnable).run()
            }
            else -> {
                val cleaner = target as i5.e
                // An InterruptedException is caught and the thread's interrupt flag set again, and
                // the loop keeps waiting on the queue.
                while (true) {
                    try {
                        while (true) {
                            cleaner.b((cleaner.j as ReferenceQueue<*>).remove() as q0.b_2)
                        }
                    } catch (ex: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}
