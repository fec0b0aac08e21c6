/*
 * Hands each InternalAd, with the flag, volume and player wrapper fixed at construction, to
 * AdManager.createAdWithVolumePublic and returns its result.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.ad.InternalAd;
import com.bitmovin.player.core.ads.PlayerWrapper;

import kotlin.jvm.functions.Function1;

public final class AdFilterFunctionWithFlag implements Function1 {
    public final boolean flag;
    public final int volume;
    public final PlayerWrapper playerWrapper;

    /**
     * The int argument comes first and becomes volume; the boolean comes last and becomes flag.
     */
    public AdFilterFunctionWithFlag(int i, PlayerWrapper playerWrapper, boolean z) {
        this.flag = z;
        this.volume = i;
        this.playerWrapper = playerWrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        return AdManager.createAdWithVolumePublic(this.flag, this.volume, this.playerWrapper, (InternalAd) obj);
    }
}
