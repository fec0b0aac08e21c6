package com.bitmovin.player.core.ad;

import com.bitmovin.player.api.advertising.LinearAd;

/**
 * Joins the InternalAd type with the public LinearAd interface.
 */
public interface LinearAdItem extends InternalAd, LinearAd {
    @Override
    String getId();
}
