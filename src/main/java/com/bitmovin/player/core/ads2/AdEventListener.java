/*
 * Callback contract for ad playback: break start with a StateFlow of info, per-ad progress, skip,
 * break and overall completion, plus errors and warnings.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.api.deficiency.ErrorEvent;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import kotlinx.coroutines.flow.StateFlow;

public interface AdEventListener {
    void onAdBreakStarted(AdBreak adBreak, StateFlow info);

    /**
     * remaining is a boxed Double, so callers may pass null.
     */
    void onAdProgress(Ad ad, double progress, double duration, Double remaining);

    void onAdsComplete();

    void onError(ErrorEvent errorEvent);

    void onAdSkipped();

    void onAdBreakCompleted();

    void onWarning(String message, PlayerWarningCode playerWarningCode);
}
