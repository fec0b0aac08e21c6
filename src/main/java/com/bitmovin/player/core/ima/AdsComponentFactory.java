/*
 * Contract for a disposable factory. It creates an ImaAdsManager and an ImaAdPlayer from a
 * PlayerWrapper, and an AdItemController from an InternalAdItem.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.advertising.AdItemController;
import com.bitmovin.player.core.ads.PlayerWrapper;

public interface AdsComponentFactory extends Disposable {
    ImaAdsManager createAdSink(PlayerWrapper playerWrapper);
    ImaAdPlayer createAdSource(final PlayerWrapper playerWrapper);

    AdItemController createAdBreak(final InternalAdItem internalAdItem);
}
