/*
 * Dagger factory in which each get() resolves three stored providers and constructs a fresh
 * DefaultSubtitleSourceProvider. create and newInstance are static shortcuts for building the
 * factory or the product.
 */
package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.deficiency.SourceDeficiencyService;
import com.bitmovin.player.core.drm2.PlayerApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a DefaultSubtitleSourceProvider. controller holds the SourceDeficiencyService source, cache
 * the PlayerApi, and loader the SubtitleMediaSourceFactory.
 */
public final class MediaPlaybackProvider implements Factory {
    private final Provider cache;
    private final Provider controller;
    private final Provider loader;

    /**
     * The constructor takes the deficiency service first, the PlayerApi second and the subtitle
     * factory third, the same order create and newInstance use.
     */
    private MediaPlaybackProvider(Provider deficiencyServiceProvider, Provider playerApiProvider, Provider subtitleFactoryProvider) {
        this.controller = deficiencyServiceProvider;
        this.cache = playerApiProvider;
        this.loader = subtitleFactoryProvider;
    }

    public static MediaPlaybackProvider create(Provider deficiencyServiceProvider, Provider playerApiProvider, Provider subtitleFactoryProvider) {
        return new MediaPlaybackProvider(deficiencyServiceProvider, playerApiProvider, subtitleFactoryProvider);
    }

    /**
     * SubtitleMediaSourceFactory is the type TrackProvider creates without any dependencies.
     */
    public static DefaultSubtitleSourceProvider newInstance(SourceDeficiencyService deficiencyService2, PlayerApi playerApi, SubtitleMediaSourceFactory subtitleMediaSourceFactory) {
        return new DefaultSubtitleSourceProvider(deficiencyService2, playerApi, subtitleMediaSourceFactory);
    }

    @Override
    public DefaultSubtitleSourceProvider get() {
        // With raw Provider fields, a provider of the wrong type fails here with
        // ClassCastException, not at construction.
        return newInstance((SourceDeficiencyService) this.controller.get(), (PlayerApi) this.cache.get(), (SubtitleMediaSourceFactory) this.loader.get());
    }
}
