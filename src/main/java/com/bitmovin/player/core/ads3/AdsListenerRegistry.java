package com.bitmovin.player.core.ads3;

import com.bitmovin.player.core.ad.InternalAd;
import com.bitmovin.player.core.ad.LinearAdItem;

/**
 * Listeners are LinearAdItem objects, added and removed one at a time. getSession returns an InternalAd.
 */
public interface AdsListenerRegistry {
    void addListener(LinearAdItem observer);

    void setOptions(AdEvent playbackEvent2);

    void removeListener(LinearAdItem observer);

    InternalAd getSession();
}
