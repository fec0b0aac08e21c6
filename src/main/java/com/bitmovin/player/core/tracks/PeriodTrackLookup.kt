/*
 * Finds which track key known to the source state belongs to a given media3 period, by matching
 * the period's uid against the keys of the available video qualities and available audio; null
 * when none match.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.state.SourceState

internal fun findTrackKeyForPeriod(sourceState: SourceState, id: MediaSource.MediaPeriodId): CombinedPeriodId? =
    findMatchingTrackKey(sourceState, id)

private fun findMatchingTrackKey(
    sourceState: SourceState,
    id: MediaSource.MediaPeriodId,
): CombinedPeriodId? = (sourceState.availableVideoQualities.value.keys + sourceState.availableAudio.value.keys)
    .firstOrNull { it.matchesPeriodType(PeriodUid.create(id.periodUid)) }
