package com.bitmovin.player.core.interstitial3;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.Session2;

/**
 * Each get() reads all six sources and builds a new InterstitialProcessor.
 */
public final class SourceControllerProvider implements X0.b_2 {
    private final X0.d urlProvider;
    private final X0.d sessionProvider;
    private final X0.d storeProvider;
    private final X0.d optionsProvider;
    private final X0.d configProvider;
    private final X0.d handlerProvider;

    private SourceControllerProvider(X0.d urlProvider, X0.d sessionProvider, X0.d storeProvider, X0.d optionsProvider, X0.d configProvider, X0.d handlerProvider) {
        this.urlProvider = urlProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.optionsProvider = optionsProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public InterstitialProcessor get() {
        // Sources are cast in the order String, PlayerCoroutineScope, Session2, PlayerApi,
        // PlayerConfig, InterstitialHandler. A mismatch throws ClassCastException here.
        return newInstance((String) this.urlProvider.get(), (PlayerCoroutineScope) this.sessionProvider.get(), (Session2) this.storeProvider.get(), (PlayerApi) this.optionsProvider.get(), (PlayerConfig) this.configProvider.get(), (InterstitialHandler) this.handlerProvider.get());
    }

    /**
     * Arguments are forwarded to the constructor by position, in the same order as in get().
     */
    public static InterstitialProcessor newInstance(String urlTemplate, PlayerCoroutineScope coroutineScope, Session2 session, PlayerApi options, PlayerConfig store, InterstitialHandler config) {
        return new InterstitialProcessor(urlTemplate, coroutineScope, session, options, store, config);
    }

    public static SourceControllerProvider create(X0.d urlProvider, X0.d sessionProvider, X0.d storeProvider, X0.d optionsProvider, X0.d configProvider, X0.d handlerProvider) {
        return new SourceControllerProvider(urlProvider, sessionProvider, storeProvider, optionsProvider, configProvider, handlerProvider);
    }
}
