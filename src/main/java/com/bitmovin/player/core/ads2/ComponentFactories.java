/*
 * Three overloads named create, chosen by argument type: an AdItemController per InternalAdItem,
 * an AdLoader per AdQueue, and a BitmovinAdPlayer per PlayerWrapper.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.advertising.AdItemController;
import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.ads.PlayerWrapper;

public interface ComponentFactories {
    AdItemController create(InternalAdItem internalAdItem);

    AdLoader create(AdQueue adQueue);

    BitmovinAdPlayer create(PlayerWrapper playerWrapper);
}
