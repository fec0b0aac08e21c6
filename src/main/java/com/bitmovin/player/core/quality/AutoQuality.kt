package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality

/** The video quality that stands for automatic selection, as the source state names it. */
internal val autoQuality: VideoQuality = VideoQualityHandler.AUTO_QUALITY
