/*
 * Maps an InternalAd to the result of one of two AdManager builders, picked by the type code fixed
 * at construction, passing the stored flag and player wrapper along.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.ad.InternalAd;
import com.bitmovin.player.core.ads.PlayerWrapper;

import kotlin.jvm.functions.Function1;

public final class AdFilterFunction implements Function1 {
    public final int type;
    public final boolean flag;
    public final PlayerWrapper playerWrapper;

    public AdFilterFunction(int i, PlayerWrapper playerWrapper, boolean z) {
        this.type = i;
        this.flag = z;
        this.playerWrapper = playerWrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-InternalAd argument throws ClassCastException.
        switch (this.type) {
            // Only 0 selects the unmuted builder; any other code, negative ones included, falls to
            // the muted one.
            case 0:
                return AdManager.createUnmutedAdPublic(this.flag, this.playerWrapper, (InternalAd) obj);
            default:
                return AdManager.createMutedAdPublic(this.flag, this.playerWrapper, (InternalAd) obj);
        }
    }
}
