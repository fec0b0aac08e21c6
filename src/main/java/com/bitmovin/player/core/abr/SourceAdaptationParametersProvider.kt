/*
 * Replaces the bandwidth fraction in adaptive parameters with the bandwidthFractionAvailableToUse
 * value configured for the source found by sourceId, and passes the parameters through unchanged
 * when the source or the value is missing.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.player.core.playback.SourceList

internal class SourceAdaptationParametersProvider(
    private val sourceProvider: SourceList,
) : TrackSelectionFilter {
    override fun filter(parameters: AdaptiveTrackSelectionParameters, sourceId: String): AdaptiveTrackSelectionParameters {
        val targetSource = sourceProvider.getSourceByUrl(sourceId)
        val fraction = targetSource?.config?.adaptationConfig?.bandwidthFractionAvailableToUse
        return if (fraction != null) {
            parameters.copy(bandwidthFraction = fraction.toFloat())
        } else {
            parameters
        }
    }
}
