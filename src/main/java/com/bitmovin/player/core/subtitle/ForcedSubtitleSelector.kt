/*
 * Switches to a forced subtitle in the audio language whenever the subtitle or audio selection of
 * one source changes. Both selections are combined, and the audio chosen for the currently playing
 * period is picked out of the audio map. A forced track is applied only if that audio has a
 * language and the current subtitle is either absent or forced for a different language. For
 * example, with "de" audio and a forced "en" subtitle, the first forced "de" track is selected,
 * while a non-forced "fr" subtitle is left alone.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.TrackListUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Selects the forced subtitle track matching the audio language when the subtitle or audio selection changes.
 */
internal class ForcedSubtitleSelector(
    private val sourceId: String,
    private val store: SourceStateSource,
    coroutineScope: PlayerCoroutineScope,
) : Disposable {

    private val scope = coroutineScope.createMainScope()

    init {
        scope.launch {
            combine(
                store.playbackSession.selectedSubtitleTrack.asFlow(),
                store.playbackSession.selectedAudio.asFlow(),
            ) { selectedSubtitleTrack, selectedAudio ->
                // Audio selection of the currently playing period
                val playingPeriod = store.playbackSession.activePeriodId.value
                // The keys come from the store's current value, but the lookup below uses the
                // emitted map. The key is the first one whose period type matches the active
                // period. If no period is active, no key is found.
                val playingPeriodId = store.playbackSession.selectedAudio.value.keys
                    .find { playingPeriod != null && it.matchesPeriodType(playingPeriod) }
                selectedSubtitleTrack to selectedAudio[playingPeriodId]
            }.collect { (selectedSubtitleTrack, selectedAudio) ->
                applyForcedTrack(selectedAudio?.track?.language, selectedSubtitleTrack)
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun applyForcedTrack(audioLanguage: String?, subtitle: SubtitleTrack?) {
        // This condition excludes non-forced subtitles that the user chose.
        if (audioLanguage != null &&
            (subtitle == null || SubtitleTrackUtils.isForcedForOtherLanguage(subtitle, audioLanguage))
        ) {
            // The first matching track in list order wins, and nothing is dispatched if none
            // matches. The new selection re-emits the flow but fails the condition, so it does not
            // loop.
            TrackListUtils.subtitleTracks(store.playbackSession)
                .find { track -> track.isForced && track.language == audioLanguage }
                ?.let { track ->
                    store.dispatch(SourceAction.SetSelectedSubtitleTrack(sourceId, track))
                }
        }
    }
}
