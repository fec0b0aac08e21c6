package com.bitmovin.player.core.ads2;

import app.ads.models.AdBundle;
import com.bitmovin.player.core.ad.LinearAdItem;

/**
 * Turns an ad bundle into a LinearAdItem. It has a single abstract method, so a lambda can
 * implement it.
 */
public interface ComponentFactory {
    LinearAdItem create(AdBundle adBundle);
}
