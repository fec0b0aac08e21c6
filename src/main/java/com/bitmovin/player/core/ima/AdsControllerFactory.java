/*
 * Builds a new ImaMainContentObserver on every get call from three injected providers. Instances
 * come only from newFactory, because the constructor is private.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ImaMainContentObserver. get casts the providers in order to
 * PlaybackStateSource, CoroutineScopeProvider and PlayerConfig, so a mismatched binding throws
 * ClassCastException.
 */
public final class AdsControllerFactory implements Factory {
    private final Provider playbackStateSourceProvider;
    private final Provider coroutineScopeProvider;
    private final Provider playerConfigProvider;

    private AdsControllerFactory(Provider playbackStateSourceProvider, Provider coroutineScopeProvider, Provider playerConfigProvider) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playerConfigProvider = playerConfigProvider;
    }

    @Override
    public ImaMainContentObserver get() {
        return create((PlaybackStateSource) playbackStateSourceProvider.get(), (CoroutineScopeProvider) coroutineScopeProvider.get(),
                (PlayerConfig) playerConfigProvider.get());
    }

    /**
     * Takes already resolved dependencies, so get amounts to three provider lookups plus this
     * call.
     */
    public static ImaMainContentObserver create(PlaybackStateSource playbackStateSource, CoroutineScopeProvider coroutineScopeProvider, PlayerConfig playerConfig) {
        return new ImaMainContentObserver(playbackStateSource, coroutineScopeProvider, playerConfig);
    }

    /**
     * Stores the providers without calling them or checking for null. A null provider therefore
     * fails only once get runs, with NullPointerException.
     */
    public static AdsControllerFactory newFactory(Provider playbackStateSourceProvider, Provider coroutineScopeProvider, Provider playerConfigProvider) {
        return new AdsControllerFactory(playbackStateSourceProvider, coroutineScopeProvider, playerConfigProvider);
    }
}
