/*
 * Estimates the video frame rate from the render timestamps of the last second. The decoder
 * reporter's fallback callback records the current time for each rendered frame and prunes older
 * entries. Readers take the frames inside the one-second window under the same lock and derive
 * frames per second from their average spacing. Disposal unregisters the callback.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.core.drm2.DecoderPerformanceReporter
import com.bitmovin.player.core.quality.FrameRateService
import com.bitmovin.player.core.quality.ListUtilsKt
import com.bitmovin.player.core.source.TimeProvider
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Returns the current video frame rate based on a sliding window of the last second.
 */
internal class VideoFrameRateCalculator(
    private val rendererReportProcessor: DecoderPerformanceReporter,
    private val timeProvider: TimeProvider,
) : FrameRateService {
    /**
     * Timestamps are shared between the render callback and readers, so this list is only touched
     * while holding lock.
     */
    private val renderedFramesInLastSecond = mutableListOf<Long>()
    private val lock = ReentrantLock()
    init {
        rendererReportProcessor.fallbackCallback = ::onFrameRendered
    }

    private fun onFrameRendered() {
        lock.withLock {
            val currentTime = timeProvider.currentTime
            ListUtilsKt.removeWhile(renderedFramesInLastSecond) { it < currentTime - ONE_SECOND_MS }
            renderedFramesInLastSecond.add(currentTime)
        }
    }

    private fun computeFrameRate(): Float {
        val currentTime = timeProvider.currentTime
        val endTime = currentTime - ONE_SECOND_MS

        val frames = lock.withLock {
            renderedFramesInLastSecond.takeLastWhile { it >= endTime }
        }

        // Zero or one frame in the window gives no interval, so the count itself is returned.
        if (frames.size < 2) {
            return frames.size.toFloat()
        }

        val averageFrameIntervalInMs = ListUtilsKt.averageIntervalMs(frames)
        // Example: frames 40 ms apart on average give 1 / 40 * 1000 = 25 frames per second.
        return 1 / averageFrameIntervalInMs * ONE_SECOND_MS
    }

    override fun dispose() {
        rendererReportProcessor.fallbackCallback = null
    }

    override fun getCurrentVideoFrameRate(): Float {
        return computeFrameRate()
    }
}

private const val ONE_SECOND_MS = 1000L
