package com.bitmovin.player.api.recovery

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.Source

/**
 * A set of information to assist in retry playback behavior.
 *
 * @property errorEvent The error that resulted in an attempted retry of playback.
 * @property playbackQuality The current quality within the playback attempt.
 * @property source The current attempted source of the playback.
 * @property attemptedActions The previously attempted playback actions.
 * @property suggestedAction The action suggested by the player.
 */
data class RetryPlaybackContext internal constructor (
    val errorEvent: ErrorEvent,
    val playbackQuality: Quality?,
    val source: Source,
    val attemptedActions: List<RetryPlaybackAction>,
    val suggestedAction: RetryPlaybackAction = RetryPlaybackAction.None,
)
