package vastmodel

import app.model.ItemsProvider
import app.model.VideoClicks

/** The Linear element of an inline VAST creative; [duration] and [skipOffset] are in seconds. */
data class InlineLinearModel(
    val duration: Double,
    val skipOffset: Double?,
    val mediaFiles: List<MediaFileModel>,
    override val trackingEvents: List<TrackingEventModel>,
    val videoClicks: VideoClicks?,
) : ItemsProvider
