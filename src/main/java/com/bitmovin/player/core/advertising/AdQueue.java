/*
 * Queue of ad item controllers whose schedule is exposed as a StateFlow of lists for observers; it
 * takes additions, removals, clears, seeks and interstitial updates.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.interstitial3.InterstitialUpdate;
import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

public interface AdQueue {
    void add(AdItemController adItemController);

    void clear();

    StateFlow<List<AdItemController>> getSchedule();

    void onInterstitialUpdate(InterstitialUpdate interstitialUpdate);

    void removeAdBreak(AdItemController adItemController);

    void seekTo(double timeMs);

    void seekWithOffset(double from, Double to);
}
