/*
 * Disposable handle that exposes the player wrapper serving as ad source.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.ads.PlayerWrapper;

public interface AdSessionHandle extends Disposable {
    PlayerWrapper getAdSource();
}
