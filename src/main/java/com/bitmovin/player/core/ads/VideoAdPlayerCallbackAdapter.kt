/*
 * Turns player ad events into calls on an IMA VideoAdPlayerCallback. Each event reads the current
 * AdMediaInfo through the supplied function at the moment it fires. Equality and hashing delegate
 * to the wrapped IMA callback, which is what the owning adapter relies on when it removes
 * callbacks.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.advertising.AdEventListener
import com.bitmovin.player.core.advertising.Stoppable
import com.bitmovin.player.core.source.TimeConverter
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class VideoAdPlayerCallbackAdapter(
    private val imaCallback: VideoAdPlayer.VideoAdPlayerCallback,
    private val getAdMediaInfo: () -> AdMediaInfo
) : AdEventListener, Stoppable {
    /**
     * Each override forwards to exactly one IMA method and drops the time argument where one is
     * given.
     */
    override fun onStart() = imaCallback.onLoaded(adMediaInfo)

    override fun onSeek(time: Double) = imaCallback.onPlay(adMediaInfo)

    override fun onTimeUpdate(time: Double) = imaCallback.onPause(adMediaInfo)

    override fun onDurationChange(time: Double) = imaCallback.onResume(adMediaInfo)

    override fun onComplete() = imaCallback.onContentComplete()

    /**
     * Both times pass through TimeConverter.convertTime before the VideoProgressUpdate is built.
     */
    override fun onProgress(currentTime: Double, duration: Double) {
        imaCallback.onAdProgress(
            adMediaInfo,
            VideoProgressUpdate(
                TimeConverter.convertTime(currentTime),
                TimeConverter.convertTime(duration)
            )
        )
    }

    override fun onError() {
        imaCallback.onError(adMediaInfo)
    }

    /**
     * Stopping reports onEnded for the current media info.
     */
    override fun stop() = imaCallback.onEnded(adMediaInfo)

    // Compares the wrapped IMA callback itself with the given object.
    override fun equals(other: Any?): Boolean = imaCallback == other

    /**
     * Kept consistent with equals, so an adapter hashes like the IMA callback it wraps.
     */
    override fun hashCode(): Int = imaCallback.hashCode()

    /**
     * Calls the function on every access with no caching. If that function reads a value that has
     * not been set yet, the event throws.
     */
    private val adMediaInfo: AdMediaInfo
        get() = getAdMediaInfo.invoke()
}
