/*
 * Dagger factory that creates a BitmovinTrackSelection.BitmovinTrackSelectionFactory from a
 * PlayerConfig and a DispatchListener on each get().
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.dispatch.DispatchListener;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackSelectorParametersProvider implements Factory {
    private final Provider configProvider;
    private final Provider sourceProvider;

    /**
     * The second provider, stored as sourceProvider, must yield a DispatchListener, and the first
     * must yield a PlayerConfig; otherwise get() fails on the cast.
     */
    private TrackSelectorParametersProvider(Provider provider, Provider provider2) {
        this.configProvider = provider;
        this.sourceProvider = provider2;
    }

    @Override
    public BitmovinTrackSelection.BitmovinTrackSelectionFactory get() {
        return newInstance((PlayerConfig) this.configProvider.get(), (DispatchListener) this.sourceProvider.get());
    }

    public static BitmovinTrackSelection.BitmovinTrackSelectionFactory newInstance(PlayerConfig playerConfig, DispatchListener dispatchListener) {
        return new BitmovinTrackSelection.BitmovinTrackSelectionFactory(playerConfig, dispatchListener);
    }

    public static TrackSelectorParametersProvider ofProviders(Provider provider, Provider provider2) {
        return new TrackSelectorParametersProvider(provider, provider2);
    }
}
