package com.bitmovin.player.core

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper in 10 ms steps, leaving real time to ExoPlayer's own threads, until [done] holds or
 * [timeout] has passed; returns [done]'s last answer.
 */
internal fun idleMainLooperUntil(timeout: Duration = Duration.ofSeconds(60), done: () -> Boolean): Boolean {
    val end = System.nanoTime() + timeout.toNanos()
    while (!done() && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    return done()
}
