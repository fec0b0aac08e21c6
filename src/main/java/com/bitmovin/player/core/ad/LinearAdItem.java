package com.bitmovin.player.core.ad;

import com.bitmovin.player.api.advertising.LinearAd;

/**
 * Joins the internal Ad2 type with the public LinearAd interface.
 */
public interface LinearAdItem extends Ad2, LinearAd {
    @Override
    String getId();
}
