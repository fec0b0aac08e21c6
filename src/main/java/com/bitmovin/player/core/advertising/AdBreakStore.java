/*
 * Disposable store of ad breaks: finds the controller for an ad item and returns break maps for a
 * player wrapper.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.ads.PlayerWrapper;

import java.util.Map;

public interface AdBreakStore extends Disposable {
    AdItemController findAdBreak(InternalAdItem internalAdItem);

    Map getAdBreaksFor(PlayerWrapper playerWrapper, AdQueue adQueue);

    Map getAdBreaksOf(PlayerWrapper playerWrapper);
}
