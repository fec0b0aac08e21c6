/*
 * Takes adaptive track selection parameters plus a string and returns the filtered parameters.
 */
package com.bitmovin.player.core.abr;

public interface TrackSelectionFilter {
    AdaptiveTrackSelectionParameters filter(AdaptiveTrackSelectionParameters adaptiveTrackSelectionParameters, String str);
}
