package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ad.LinearAdItem;

/**
 * Turns an e0.a_2 bundle into a LinearAdItem. It has a single abstract method, so a lambda can
 * implement it.
 */
public interface ComponentFactory {
    LinearAdItem create(e0.a_2 adBundle);
}
