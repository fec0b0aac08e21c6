package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.deficiency.DeficiencyService2;
import com.bitmovin.player.core.drm2.PlayerApi;

/**
 * Builds a DefaultSubtitleSourceProvider. controller holds the DeficiencyService2 source, cache
 * the PlayerApi, and loader the SubtitleMediaSourceFactory.
 */
public final class MediaPlaybackProvider implements X0.b_2 {
    private final X0.d cache;
    private final X0.d controller;
    private final X0.d loader;

    private MediaPlaybackProvider(X0.d deficiencyServiceProvider, X0.d playerApiProvider, X0.d subtitleFactoryProvider) {
        this.controller = deficiencyServiceProvider;
        this.cache = playerApiProvider;
        this.loader = subtitleFactoryProvider;
    }

    public static MediaPlaybackProvider create(X0.d deficiencyServiceProvider, X0.d playerApiProvider, X0.d subtitleFactoryProvider) {
        return new MediaPlaybackProvider(deficiencyServiceProvider, playerApiProvider, subtitleFactoryProvider);
    }

    public static DefaultSubtitleSourceProvider newInstance(DeficiencyService2 deficiencyService2, PlayerApi playerApi, SubtitleMediaSourceFactory subtitleMediaSourceFactory) {
        return new DefaultSubtitleSourceProvider(deficiencyService2, playerApi, subtitleMediaSourceFactory);
    }

    /**
     * A new provider on every call. A source of the wrong type throws ClassCastException.
     */
    @Override
    public DefaultSubtitleSourceProvider get() {
        return newInstance((DeficiencyService2) this.controller.get(), (PlayerApi) this.cache.get(), (SubtitleMediaSourceFactory) this.loader.get());
    }
}
