package com.bitmovin.player.core.ads3;

import com.bitmovin.player.base.internal.Disposable;

import app.flow.g0_2;

/**
 * A Disposable that also exposes a g0_2 value through getClock.
 */
public interface AdsSession extends Disposable {
    g0_2 getClock();
}
