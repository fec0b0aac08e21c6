/*
 * Callback that receives each loaded DASH period together with the manifest it came from.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Period;

public interface DashPeriodListener {
    void onPeriodLoaded(DashManifest dashManifest, Period period);
}
