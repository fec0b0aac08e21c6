/*
 * Dagger factory that builds a TrackSelectionParametersProvider from a PlayerStateSource and a
 * SourceList. ofProviders takes those two providers in that order. newInstance builds the same
 * object directly from ready values, without going through any provider.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlayerStateSource;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackSelectionInputProvider implements Factory {
    private final Provider primaryProvider;
    private final Provider secondaryProvider;

    /**
     * Fields are assigned by position, so swapping the arguments of ofProviders makes the casts in
     * get() fail.
     */
    private TrackSelectionInputProvider(Provider provider, Provider provider2) {
        this.primaryProvider = provider;
        this.secondaryProvider = provider2;
    }

    @Override
    public TrackSelectionParametersProvider get() {
        // primaryProvider must yield a PlayerStateSource and secondaryProvider a SourceList, or the casts
        // fail. Each get() builds a new instance.
        return newInstance((PlayerStateSource) this.primaryProvider.get(), (SourceList) this.secondaryProvider.get());
    }

    public static TrackSelectionParametersProvider newInstance(PlayerStateSource renderer2, SourceList sourceList) {
        return new TrackSelectionParametersProvider(renderer2, sourceList);
    }

    public static TrackSelectionInputProvider ofProviders(Provider provider, Provider provider2) {
        return new TrackSelectionInputProvider(provider, provider2);
    }
}
