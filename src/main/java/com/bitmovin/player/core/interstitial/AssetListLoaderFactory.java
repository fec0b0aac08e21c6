/*
 * Dagger factory that produces InterstitialAdItemFactory objects. create stores six providers. get
 * resolves them, casts each one to its expected type and passes them to the static newInstance.
 * Callers can also call newInstance directly when the collaborators are already built.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.BitmovinAdCallback;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an InterstitialAdItemFactory from six Provider sources. Each get() call reads all six and
 * constructs a new factory object.
 */
public final class AssetListLoaderFactory implements Factory {
    /**
     * get casts each value as follows: requestProvider to CoroutineScopeProvider, parserProvider
     * to SyncController, eventEmitterProvider to DispatchListener, assetListProvider to
     * AssetLoader, configProvider to PlayerConfig and loggerProvider to BitmovinAdCallback. A
     * mismatch throws ClassCastException.
     */
    private final Provider requestProvider;
    private final Provider parserProvider;
    private final Provider eventEmitterProvider;
    private final Provider assetListProvider;
    private final Provider configProvider;
    private final Provider loggerProvider;

    /**
     * Parameters are stored by position, so the order given to create decides which value each
     * cast in get receives.
     */
    private AssetListLoaderFactory(Provider coProvider, Provider mediaItemProvider, Provider eventEmitterProvider, Provider assetListProvider, Provider configProvider, Provider loggerProvider) {
        this.requestProvider = coProvider;
        this.parserProvider = mediaItemProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.assetListProvider = assetListProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public InterstitialAdItemFactory get() {
        return newInstance((CoroutineScopeProvider) this.requestProvider.get(), (SyncController) this.parserProvider.get(), (DispatchListener) this.eventEmitterProvider.get(), (AssetLoader) this.assetListProvider.get(), (PlayerConfig) this.configProvider.get(), (BitmovinAdCallback) this.loggerProvider.get());
    }

    /**
     * Arguments go to the InterstitialAdItemFactory constructor in the order received, whatever
     * their parameter names.
     */
    public static InterstitialAdItemFactory newInstance(CoroutineScopeProvider request, SyncController coroutineScope, DispatchListener eventEmitter, AssetLoader assetList, PlayerConfig config, BitmovinAdCallback logger) {
        return new InterstitialAdItemFactory(request, coroutineScope, eventEmitter, assetList, config, logger);
    }

    public static AssetListLoaderFactory create(Provider requestProvider, Provider parserProvider, Provider emitterProvider, Provider assetListProvider, Provider configProvider, Provider loggerProvider) {
        return new AssetListLoaderFactory(requestProvider, parserProvider, emitterProvider, assetListProvider, configProvider, loggerProvider);
    }
}
