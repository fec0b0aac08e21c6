/*
 * Dagger factory for CastSourceHolder, built from a CastSourcesMapper and a CastSourceListener.
 * get resolves both at call time, and newInstance passes them in that order.
 */
package com.bitmovin.player.core.cast;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastSourceFactory implements Factory {
    private final Provider<CastSourcesMapper> sourceProvider;
    /**
     * configProvider supplies the CastSourceListener, whose onSourceChanged takes a CoreSource and
     * which is also Disposable.
     */
    private final Provider<CastSourceListener> configProvider;

    private CastSourceFactory(Provider<CastSourcesMapper> provider, Provider<CastSourceListener> provider2) {
        this.sourceProvider = provider;
        this.configProvider = provider2;
    }

    public static CastSourceFactory create(Provider<CastSourcesMapper> provider, Provider<CastSourceListener> provider2) {
        return new CastSourceFactory(provider, provider2);
    }

    @Override
    public CastSourceHolder get() {
        return newInstance(this.sourceProvider.get(), this.configProvider.get());
    }

    public static CastSourceHolder newInstance(CastSourcesMapper castSourcesMapper, CastSourceListener castSourceListener) {
        return new CastSourceHolder(castSourcesMapper, castSourceListener);
    }
}
