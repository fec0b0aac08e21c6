/*
 * Decides how playback recovers from an ExoPlayer error by asking the app's retry callback.
 * getResolution suggests an action, builds a context from the failed period's source and state,
 * and lets the callback choose. It then rejects repeated actions and maps the choice to a bitrate
 * limit and a retry position. The block passed with the resolution records the action, resets the
 * codec when main content decoding is disabled for ads, and stores the attempt in session state.
 * attemptedActions links these steps and is cleared in onPendingErrorCleared; construction
 * registers this object with the delegator, and dispose unregisters it.
 */
package com.bitmovin.player.core.retry

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.recovery.ExoPlaybackExceptionResolution
import androidx.media3.exoplayer.recovery.ExoPlaybackExceptionResolution.RetryPosition
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.recovery.RetryPlaybackContext
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.drm2.getSourceIdForPeriod
import com.bitmovin.player.core.formats.isSupportedVideoFormat
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.ExoErrorMapper
import com.bitmovin.player.core.playback.SourceController
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.source2.matches
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState
import kotlinx.coroutines.runBlocking

internal class RetryPlaybackController(
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlaybackStateSource,
    private val exoPlayerErrorTranslator: ExoErrorMapper,
    private val sourceProvider: SourceList,
    private val delegatingExoPlaybackExceptionHandler: ExceptionHandlerDelegator,
    private val exoPlayerConfig: ExoPlayerConfig,
    private val codecCoordinator: SourceController,
) : PlaybackExceptionHandler, Disposable {
    /**
     * Actions applied since the last cleared error. The list is replaced rather than mutated, so a
     * context's previousActions keeps the snapshot it was built with.
     */
    private var attemptedActions = emptyList<RetryPlaybackAction>()

    init {
        delegatingExoPlaybackExceptionHandler.handler = this
    }

    /**
     * Searches only the quality group matching the failed period for a quality whose id equals the
     * renderer format's id. Returns null if the exception has no period, the format is not a
     * supported video format, or no id matches.
     */
    private fun SourceState.findRendererQuality(exception: ExoPlaybackException): Quality? {
        val mediaPeriodId = exception.mediaPeriodId ?: return null
        val currentPeriodId = PeriodUid.from(mediaPeriodId.periodUid)
        val exceptionRenderer = exception.rendererFormat
            ?.takeIf { isSupportedVideoFormat(it) }
            ?: return null

        return availableVideoQualities.value
            .firstNotNullOfOrNull { (type, qualities) ->
                qualities.takeIf { type matches currentPeriodId }
                    ?.firstOrNull { it.id == exceptionRenderer.id }
            }
    }

    override fun getResolution(
        exceptionToRecover: ExoPlaybackException,
        previousException: ExoPlaybackException?,
        timeline: Timeline,
    ): ExoPlaybackExceptionResolution? {
        // This is only a suggestion passed to the callback in the context; the callback's returned
        // action is what gets used.
        val requestedAction = chooseRetryAction(exceptionToRecover)
        val context = createRetryContext(exceptionToRecover, timeline, requestedAction)
            ?: return null

        val action = playerConfig.tweaksConfig.retryPlaybackConfig.retryPlaybackCallback.onPlaybackError(context)

        // If the callback returns an action already tried in this error sequence, a warning is
        // emitted on the source and null is returned.
        if (!isRetryActionAllowed(action, attemptedActions)) {
            (context.source as CoreSource).eventEmitter.emit(
                SourceEvent.Warning(
                    code = SourceWarningCode.IncorrectApiUsage,
                    message = "Retry action $action ignored as it was already attempted.",
                ),
            )
            return null
        }
        // Int.MIN_VALUE + 1 leaves the bitrate limit unset
        val maxBitrate = (action as? RetryPlaybackAction.LimitBitrate)?.maxBitrate ?: (Int.MIN_VALUE + 1)

        // None returns null here, so none of the bookkeeping in the block below runs. Every action
        // that keeps the current source resumes at the current position.
        val position = when (action) {
            RetryPlaybackAction.None -> return null
            RetryPlaybackAction.Retry,
            is RetryPlaybackAction.LimitBitrate,
            RetryPlaybackAction.DisableMainContentDecodingDuringAds,
            ->
                RetryPosition.CURRENT_POSITION
            RetryPlaybackAction.SkipToNextSource -> RetryPosition.NEXT_SOURCE
        }

        return ExoPlaybackExceptionResolution(
            maxBitrate,
            position,
        ) {
            // Once an action is added, chooseRetryAction suggests None, and repeats are rejected
            // until onPendingErrorCleared empties the list.
            attemptedActions = attemptedActions + action
            if (action == RetryPlaybackAction.DisableMainContentDecodingDuringAds) {
                // runBlocking holds the calling thread until the codec reset finishes, before the
                // attempt is stored.
                runBlocking {
                    codecCoordinator.resetCodec()
                }
            }
            emitRetryAttempt(
                context,
                action,
            )
        }
    }

    /**
     * Suggests None for non-renderer errors or once any action has been tried. Suggests
     * DisableMainContentDecodingDuringAds when a decoder fails to initialise while the codec
     * coordinator is active, and Retry otherwise.
     */
    private fun chooseRetryAction(exception: ExoPlaybackException): RetryPlaybackAction {
        // We don't handle anything else
        val isRendererException = exception.type == ExoPlaybackException.TYPE_RENDERER

        if (!isRendererException || attemptedActions.isNotEmpty()) {
            return RetryPlaybackAction.None
        }

        val isLikelyAdsCodecInitializationIssue =
            exception.rendererException is MediaCodecRenderer.DecoderInitializationException &&
                codecCoordinator.isActive()

        if (isLikelyAdsCodecInitializationIssue) {
            return RetryPlaybackAction.DisableMainContentDecodingDuringAds
        }

        return RetryPlaybackAction.Retry
    }

    /**
     * Returns null, and so no resolution, when the error has no error event, has no media period,
     * or its period cannot be traced to a source id, a session state and a source.
     */
    private fun createRetryContext(
        exception: ExoPlaybackException,
        timeline: Timeline,
        retryPlaybackAction: RetryPlaybackAction,
    ): RetryPlaybackContext? {
        val playbackError = exoPlayerErrorTranslator.toErrorEvent(exception) ?: return null
        val mediaPeriodId = exception.mediaPeriodId ?: return null
        val sourceId = timeline.getSourceIdForPeriod(mediaPeriodId) ?: return null

        val currentSource = playbackSessionStore.findState<SourceState>(sourceId) ?: return null
        val originalSource = sourceProvider.getSourceByUrl(sourceId) ?: return null

        return RetryPlaybackContext(
            errorEvent = playbackError,
            videoQualityLastPlayed = currentSource.findRendererQuality(exception),
            source = originalSource,
            previousActions = attemptedActions,
            requestedAction = retryPlaybackAction,
        )
    }

    private fun emitRetryAttempt(
        context: RetryPlaybackContext,
        selectedAction: RetryPlaybackAction,
    ) {
        if (selectedAction is RetryPlaybackAction.None) {
            return
        }

        // Stores the attempt in session state under the failing source's id instead of emitting an
        // event directly.
        playbackSessionStore.dispatch(
            SourceAction.SetRetryPlaybackAttempt(
                sourceId = (context.source as CoreSource).id,
                retryAction = SourceEvent.RetryPlaybackAttempt(
                    errorEvent = context.errorEvent,
                    action = selectedAction,
                ),
            ),
        )
    }

    override fun dispose() {
        // After this, errors routed through the delegator get no resolution.
        delegatingExoPlaybackExceptionHandler.handler = null
    }

    override fun onPendingErrorCleared() {
        // Starts a new error sequence, in which every action, including Retry, is allowed again.
        attemptedActions = emptyList()
    }
}
