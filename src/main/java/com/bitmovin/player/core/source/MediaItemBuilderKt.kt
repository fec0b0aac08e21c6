/*
 * Builds a media3 MediaItem.Builder from a source config. It sets the URL, the MIME type derived
 * from the source type, a live configuration from the merged source and player live settings, and
 * stream keys when they are given.
 */
package com.bitmovin.player.core.source

import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.playback.LiveConfigMapper

private fun SourceConfig.toMediaItemBuilder(
    builder: MediaItem.Builder,
    config: PlayerConfig,
): MediaItem.Builder {
    val liveConfiguration =
        MediaItem.LiveConfiguration.Builder()
            .applyLiveConfiguration(this, config)
            .build()
    return builder
        .setLiveConfiguration(liveConfiguration)
        .setUri(url)
        .setMimeType(getMimeType())
}

internal fun SourceConfig.toMediaItemBuilder(
    streamKeys: List<StreamKey>?,
    config: PlayerConfig,
): MediaItem.Builder {
    return toMediaItemBuilder(MediaItem.Builder(), config)
        .apply {
            // A null list leaves stream keys unset, while an empty list is still set.
            if (streamKeys != null) {
                setStreamKeys(streamKeys)
            }
        }
}

private fun MediaItem.LiveConfiguration.Builder.applyLiveConfiguration(
    config: SourceConfig,
    playerConfig: PlayerConfig,
): MediaItem.LiveConfiguration.Builder {
    // The resolved live settings supply both the target offset and the speed bounds below.
    val sourceLiveConfig = LiveConfigMapper.resolveSourceLiveConfig(config.liveConfig, playerConfig.liveConfig)

    // The target offset is set only when a target latency exists; the value is converted through
    // toMilliseconds first.
    sourceLiveConfig.targetLatency?.let { latency ->
        setTargetOffsetMs(latency.toDouble().toMilliseconds())
    }

    // The fallback rate is the lower speed bound and the catch-up rate is the upper bound, so live
    // speed adjustment stays between them.
    setMinPlaybackSpeed(sourceLiveConfig.fallbackConfig.playbackRate)
    setMaxPlaybackSpeed(sourceLiveConfig.catchupConfig.playbackRate)
    return this
}
