package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for AdsSessionRegistry; the single provider must supply a CoroutineScopeProvider,
 * and each get builds a new registry.
 */
public final class AdsSessionProvider implements Factory {
    private final Provider playerProvider;

    private AdsSessionProvider(Provider provider) {
        this.playerProvider = provider;
    }

    @Override
    public AdsSessionRegistry get() {
        return create((CoroutineScopeProvider) this.playerProvider.get());
    }

    public static AdsSessionRegistry create(CoroutineScopeProvider coroutineScopeProvider) {
        return new AdsSessionRegistry(coroutineScopeProvider);
    }

    public static AdsSessionProvider newFactory(Provider provider) {
        return new AdsSessionProvider(provider);
    }
}
