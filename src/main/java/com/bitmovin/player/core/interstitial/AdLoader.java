package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.core.advertising.AdItemController;
import com.bitmovin.player.core.advertising.AdItemLoader;
import com.bitmovin.player.core.ad.InternalAdItem;

/**
 * Contract for turning an InternalAdItem into an AdItemController and for exposing the
 * AdItemLoader returned as its parser.
 */
public interface AdLoader {
    AdItemController loadAd(InternalAdItem internalAdItem);
    AdItemLoader getParser();
}
