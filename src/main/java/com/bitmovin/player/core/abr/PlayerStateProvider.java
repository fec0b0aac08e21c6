/*
 * Dagger factory that builds a SourceAdaptationParametersProvider from the SourceList of the
 * wrapped provider. ofProvider creates the factory, and each get() returns a new instance.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.core.playback.SourceList;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PlayerStateProvider implements Factory {
    private final Provider sourceProvider;

    private PlayerStateProvider(Provider provider) {
        this.sourceProvider = provider;
    }

    @Override
    public SourceAdaptationParametersProvider get() {
        // The wrapped provider must yield a SourceList or the cast fails.
        return newInstance((SourceList) this.sourceProvider.get());
    }

    public static SourceAdaptationParametersProvider newInstance(SourceList sourceList) {
        return new SourceAdaptationParametersProvider(sourceList);
    }

    public static PlayerStateProvider ofProvider(Provider provider) {
        return new PlayerStateProvider(provider);
    }
}
