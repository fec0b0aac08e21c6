package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.BitmovinAdCallback;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.session.CoroutineScopeProvider;

/**
 * Builds an InterstitialAdItemFactory from six X0.d sources. Each get() call reads all six and
 * constructs a new factory object.
 */
public final class AssetListLoaderFactory implements X0.b_2 {
    private final X0.d requestProvider;
    private final X0.d parserProvider;
    private final X0.d eventEmitterProvider;
    private final X0.d assetListProvider;
    private final X0.d configProvider;
    private final X0.d loggerProvider;

    /**
     * Private, so instances come only from create. The argument order fixes which cast each source
     * receives in get().
     */
    private AssetListLoaderFactory(X0.d coProvider, X0.d mediaItemProvider, X0.d eventEmitterProvider, X0.d assetListProvider, X0.d configProvider, X0.d loggerProvider) {
        this.requestProvider = coProvider;
        this.parserProvider = mediaItemProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.assetListProvider = assetListProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public InterstitialAdItemFactory get() {
        // Casts follow constructor position. A source stored in the wrong slot fails here with
        // ClassCastException, not when create runs.
        return newInstance((CoroutineScopeProvider) this.requestProvider.get(), (SyncController) this.parserProvider.get(), (DispatchListener) this.eventEmitterProvider.get(), (AssetLoader) this.assetListProvider.get(), (PlayerConfig) this.configProvider.get(), (BitmovinAdCallback) this.loggerProvider.get());
    }

    public static InterstitialAdItemFactory newInstance(CoroutineScopeProvider request, SyncController coroutineScope, DispatchListener eventEmitter, AssetLoader assetList, PlayerConfig config, BitmovinAdCallback logger) {
        return new InterstitialAdItemFactory(request, coroutineScope, eventEmitter, assetList, config, logger);
    }

    public static AssetListLoaderFactory create(X0.d requestProvider, X0.d parserProvider, X0.d emitterProvider, X0.d assetListProvider, X0.d configProvider, X0.d loggerProvider) {
        return new AssetListLoaderFactory(requestProvider, parserProvider, emitterProvider, assetListProvider, configProvider, loggerProvider);
    }
}
