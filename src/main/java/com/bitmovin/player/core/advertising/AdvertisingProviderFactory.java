/*
 * Dagger factory that builds a CastAwareAdvertisingApi from a PlayerImpl, a CastPlayer, a
 * RemoteCastApi, an AdvertisingApi and a coroutine scope provider. create() only stores the five
 * providers; each get() resolves all five again and constructs a new instance.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.core.playback.CastPlayer;
import com.bitmovin.player.core.playback.PlayerImpl;
import com.bitmovin.player.core.cast.RemoteCastApi;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisingProviderFactory implements Factory {
    private final Provider playerImplProvider;
    private final Provider castPlayerProvider;
    private final Provider remoteCastApiProvider;
    private final Provider advertisingApiProvider;
    private final Provider coroutineScopeProvider;

    /**
     * Arguments map by position, so create(), this constructor and newInstance must keep the same
     * order: player, cast player, remote cast API, advertising API and scope.
     */
    private AdvertisingProviderFactory(Provider playerImplProvider, Provider castPlayerProvider, Provider remoteCastApiProvider, Provider advertisingApiProvider, Provider coroutineScopeProvider) {
        this.playerImplProvider = playerImplProvider;
        this.castPlayerProvider = castPlayerProvider;
        this.remoteCastApiProvider = remoteCastApiProvider;
        this.advertisingApiProvider = advertisingApiProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public CastAwareAdvertisingApi get() {
        // Each provider result is cast to its parameter type; a wrong type throws
        // ClassCastException before construction.
        return newInstance((PlayerImpl) this.playerImplProvider.get(), (CastPlayer) this.castPlayerProvider.get(), (RemoteCastApi) this.remoteCastApiProvider.get(), (AdvertisingApi) this.advertisingApiProvider.get(), (CoroutineScopeProvider) this.coroutineScopeProvider.get());
    }

    /**
     * Direct path that skips the providers and passes ready instances straight to the constructor.
     */
    public static CastAwareAdvertisingApi newInstance(PlayerImpl playerImpl, CastPlayer castPlayer, RemoteCastApi remoteCastApi, AdvertisingApi advertisingApi, CoroutineScopeProvider coroutineScopeProvider) {
        return new CastAwareAdvertisingApi(playerImpl, castPlayer, remoteCastApi, advertisingApi, coroutineScopeProvider);
    }

    public static AdvertisingProviderFactory create(Provider playerImplProvider, Provider castPlayerProvider, Provider remoteCastApiProvider, Provider advertisingApiProvider, Provider coroutineScopeProvider) {
        return new AdvertisingProviderFactory(playerImplProvider, castPlayerProvider, remoteCastApiProvider, advertisingApiProvider, coroutineScopeProvider);
    }
}
