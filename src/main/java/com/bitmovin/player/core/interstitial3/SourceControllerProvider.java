/*
 * Dagger factory for InterstitialProcessor. create stores six providers, and each get resolves all
 * of them and passes the results to the static newInstance, which constructs the processor.
 * newInstance can also be called directly when the six collaborators are already at hand.
 */
package com.bitmovin.player.core.interstitial3;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceControllerProvider implements Factory {
    /**
     * Fields follow the parameter order of the constructor and of create. Two providers swapped at
     * the call site are not caught until get casts their values.
     */
    private final Provider urlProvider;
    private final Provider sessionProvider;
    private final Provider storeProvider;
    private final Provider optionsProvider;
    private final Provider configProvider;
    private final Provider handlerProvider;

    private SourceControllerProvider(Provider urlProvider, Provider sessionProvider, Provider storeProvider, Provider optionsProvider, Provider configProvider, Provider handlerProvider) {
        this.urlProvider = urlProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.optionsProvider = optionsProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public InterstitialProcessor get() {
        // Sources are cast in the order String, PlayerCoroutineScope, SourceStateSource, PlayerApi,
        // PlayerConfig, InterstitialHandler. A mismatch throws ClassCastException here.
        return newInstance((String) this.urlProvider.get(), (PlayerCoroutineScope) this.sessionProvider.get(), (SourceStateSource) this.storeProvider.get(), (PlayerApi) this.optionsProvider.get(), (PlayerConfig) this.configProvider.get(), (InterstitialHandler) this.handlerProvider.get());
    }

    /**
     * Parameter names do not match their types: session holds the SourceStateSource, options the
     * PlayerApi, store the PlayerConfig and config the InterstitialHandler. Values go to the
     * InterstitialProcessor constructor in the order received.
     */
    public static InterstitialProcessor newInstance(String urlTemplate, PlayerCoroutineScope coroutineScope, SourceStateSource session, PlayerApi options, PlayerConfig store, InterstitialHandler config) {
        return new InterstitialProcessor(urlTemplate, coroutineScope, session, options, store, config);
    }

    public static SourceControllerProvider create(Provider urlProvider, Provider sessionProvider, Provider storeProvider, Provider optionsProvider, Provider configProvider, Provider handlerProvider) {
        return new SourceControllerProvider(urlProvider, sessionProvider, storeProvider, optionsProvider, configProvider, handlerProvider);
    }
}
