/*
 * Callback interface for ad playback events: every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

internal interface AdEventListener {
    fun onInit() {}

    fun onQuartile(quartile: AdQuartile) {}

    fun onSourceChanged(sourceConfig: SourceConfig) {}

    fun onTimeUpdate(time: Double) {}

    fun onProgress(currentTime: Double, duration: Double) {}

    fun onStart() {}

    fun onSeek(targetTime: Double) {}

    fun onResume() {}

    fun onDurationChange(durationMs: Double) {}

    fun onPause() {}

    fun onVolumeChange(volume: Double) {}

    fun onSkip() {}

    fun onComplete() {}

    fun onError() {}
}
