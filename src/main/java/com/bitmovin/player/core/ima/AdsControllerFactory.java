package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ImaMainContentObserver. get casts the providers in order to
 * PlaybackStateSource, CoroutineScopeProvider and PlayerConfig, whatever the field names say, so a
 * mismatched binding throws ClassCastException.
 */
public final class AdsControllerFactory implements Factory {
    private final Provider sourceProvider;
    private final Provider playerProvider;
    private final Provider configProvider;

    private AdsControllerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.sourceProvider = provider;
        this.playerProvider = provider2;
        this.configProvider = provider3;
    }

    /**
     * Each call builds a new observer.
     */
    @Override
    public ImaMainContentObserver get() {
        return create((PlaybackStateSource) sourceProvider.get(), (CoroutineScopeProvider) playerProvider.get(),
                (PlayerConfig) configProvider.get());
    }

    public static ImaMainContentObserver create(PlaybackStateSource playbackStateSource, CoroutineScopeProvider coroutineScopeProvider, PlayerConfig playerConfig) {
        return new ImaMainContentObserver(playbackStateSource, coroutineScopeProvider, playerConfig);
    }

    public static AdsControllerFactory newFactory(Provider provider, Provider provider2, Provider provider3) {
        return new AdsControllerFactory(provider, provider2, provider3);
    }
}
