/*
 * Dagger factory that creates an AdAwareTrackSelector from a Context, an ExoTrackSelection.Factory
 * and a PlayerConfig each time get() is called. newInstance gives the same result from ready
 * values.
 */
package com.bitmovin.player.core.abr;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.api.PlayerConfig;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackSelectorFactory implements Factory {
    private final Provider configProvider;
    private final Provider contextProvider;
    private final Provider factoryProvider;

    /**
     * The order is context, selection factory, config. ofProviders passes its arguments straight
     * through, and get() casts each one to that type.
     */
    private TrackSelectorFactory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.factoryProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public AdAwareTrackSelector get() {
        // Each call builds a new selector, so state set on one selector is not shared with the
        // next.
        return newInstance((Context) this.contextProvider.get(), (ExoTrackSelection.Factory) this.factoryProvider.get(), (PlayerConfig) this.configProvider.get());
    }

    public static AdAwareTrackSelector newInstance(Context context, ExoTrackSelection.Factory factory, PlayerConfig playerConfig) {
        return new AdAwareTrackSelector(context, factory, playerConfig);
    }

    public static TrackSelectorFactory ofProviders(Provider provider, Provider provider2, Provider provider3) {
        return new TrackSelectorFactory(provider, provider2, provider3);
    }
}
