/*
 * Adapts the IMA VideoAdPlayer interface onto a PlayerWrapper. IMA's load, play, pause, stop and
 * release calls become loadUrl, play, pause and unload on the wrapped player. Each IMA callback is
 * wrapped in a VideoAdPlayerCallbackAdapter and registered with both the player wrapper and the
 * main content observer. The AdMediaInfo from the latest loadAd is kept in one field and read by
 * every adapter when an event fires, so loadAd has to run before any event is reported.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ima.ImaMainContentObserver
import com.bitmovin.player.core.ima.volume
import com.bitmovin.player.core.source.TimeConverter
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class ImaAdPlayerAdapter(
    private val bitmovinVideoAdPlayer: PlayerWrapper,
    private val imaMainContentObserver: ImaMainContentObserver,
    private val onWarning: (PlayerEvent.Warning) -> Unit
) : VideoAdPlayer {

    /**
     * Reading this before the first loadAd throws UninitializedPropertyAccessException. Adapters
     * read it through a property reference, so after a later loadAd they report the new ad.
     */
    private lateinit var mediaInfo: AdMediaInfo

    /**
     * Only emits an InconsistentStateInIma warning and never throws. The player action in the
     * calling method has already run by then.
     */
    private fun checkMediaInfoNotNull(mediaInfo: AdMediaInfo?, caller: String) {
        mediaInfo ?: onWarning(
            PlayerEvent.Warning(
                code = PlayerWarningCode.InconsistentStateInIma,
                message = "Received illegal nullability from IMA in `$caller`"
            )
        )
    }

    override fun loadAd(mediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        this.mediaInfo = mediaInfo
        bitmovinVideoAdPlayer.loadUrl(mediaInfo.url)
    }

    override fun playAd(mediaInfo: AdMediaInfo?) {
        bitmovinVideoAdPlayer.play()
        // The order means a null mediaInfo still starts playback; the warning comes afterwards.
        checkMediaInfoNotNull(mediaInfo, "playAd")
    }

    override fun pauseAd(mediaInfo: AdMediaInfo?) {
        bitmovinVideoAdPlayer.pause()
        checkMediaInfoNotNull(mediaInfo, "pauseAd")
    }

    override fun stopAd(mediaInfo: AdMediaInfo?) {
        bitmovinVideoAdPlayer.unload()
        checkMediaInfoNotNull(mediaInfo, "stopAd")
    }

    override fun release() {
        bitmovinVideoAdPlayer.unload()
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        // The adapter gets the property reference rather than the current value, so it always
        // resolves the media info at event time.
        val callback = VideoAdPlayerCallbackAdapter(videoAdPlayerCallback, ::mediaInfo)
        bitmovinVideoAdPlayer.addCallback(callback)
        imaMainContentObserver.addCallback(callback)
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        // A fresh adapter is built here, so finding the registered one depends on the adapter's
        // equals and hashCode, which delegate to the wrapped IMA callback.
        val callback = VideoAdPlayerCallbackAdapter(videoAdPlayerCallback, ::mediaInfo)
        bitmovinVideoAdPlayer.removeCallback(callback)
        imaMainContentObserver.removeCallback(callback)
    }

    override fun getVolume(): Int {
        return bitmovinVideoAdPlayer.volume
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // A negative duration is taken as "not loaded yet" and reported as VIDEO_TIME_NOT_READY;
        // otherwise both times go through TimeConverter.convertTime.
        return if (bitmovinVideoAdPlayer.duration < 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(
                TimeConverter.convertTime(bitmovinVideoAdPlayer.currentTime),
                TimeConverter.convertTime(bitmovinVideoAdPlayer.duration)
            )
        }
    }
}
