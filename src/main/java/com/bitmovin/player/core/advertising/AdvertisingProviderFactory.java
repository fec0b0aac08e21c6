package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.core.playback.CastPlayer;
import com.bitmovin.player.core.playback.PlayerImpl;
import com.bitmovin.player.core.cast.RemoteCastApi;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new CastAwareAdvertisingApi on every get(), combining the local PlayerImpl, the
 * CastPlayer and RemoteCastApi with an AdvertisingApi.
 */
public final class AdvertisingProviderFactory implements Factory {
    private final Provider playerImplProvider;
    private final Provider castPlayerProvider;
    private final Provider remoteCastApiProvider;
    private final Provider advertisingApiProvider;
    private final Provider coroutineScopeProvider;

    private AdvertisingProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.playerImplProvider = provider;
        this.castPlayerProvider = provider2;
        this.remoteCastApiProvider = provider3;
        this.advertisingApiProvider = provider4;
        this.coroutineScopeProvider = provider5;
    }

    /**
     * Casts follow field order, so a dependency in the wrong slot throws ClassCastException here.
     */
    @Override
    public CastAwareAdvertisingApi get() {
        return newInstance((PlayerImpl) this.playerImplProvider.get(), (CastPlayer) this.castPlayerProvider.get(), (RemoteCastApi) this.remoteCastApiProvider.get(), (AdvertisingApi) this.advertisingApiProvider.get(), (CoroutineScopeProvider) this.coroutineScopeProvider.get());
    }

    public static CastAwareAdvertisingApi newInstance(PlayerImpl playerImpl, CastPlayer castPlayer, RemoteCastApi remoteCastApi, AdvertisingApi advertisingApi, CoroutineScopeProvider coroutineScopeProvider) {
        return new CastAwareAdvertisingApi(playerImpl, castPlayer, remoteCastApi, advertisingApi, coroutineScopeProvider);
    }

    /**
     * Order is fixed: player impl, cast player, remote cast API, advertising API, coroutine scope
     * provider.
     */
    public static AdvertisingProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new AdvertisingProviderFactory(provider, provider2, provider3, provider4, provider5);
    }
}
