/*
 * Dagger factory that creates a new DefaultMediaSourceFactoryProvider on each get() from six
 * dependencies: a PlayerConfigService, the SourceLiveConfig, SourceAnalytics, a
 * CompositeLoaderFactory, a BaseUrlExclusionList and an ObservableListener. create and newInstance
 * are static ways to build the factory or the product directly. The providers are only stored at
 * construction and are resolved inside get().
 */
package com.bitmovin.player.core.factory3;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;

import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.analytics.source.SourceAnalytics;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.playback.PlayerConfigService;
import com.bitmovin.player.core.source2.CompositeLoaderFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveSourceProvider implements Factory {
    private final Provider analytics;
    private final Provider liveConfig;
    private final Provider sourceLoader;
    private final Provider timeline;
    private final Provider urlExclusionList;
    private final Provider eventBus;

    /**
     * sourceLoader holds the PlayerConfigService source, timeline the CompositeLoaderFactory,
     * urlExclusionList the BaseUrlExclusionList, and eventBus the ObservableListener. Only
     * analytics and liveConfig hold what their names say.
     */
    private LiveSourceProvider(Provider playerStateProvider, Provider liveConfigProvider, Provider analyticsProvider, Provider loaderFactoryProvider, Provider exclusionListProvider, Provider observableListenerProvider) {
        this.sourceLoader = playerStateProvider;
        this.liveConfig = liveConfigProvider;
        this.analytics = analyticsProvider;
        this.timeline = loaderFactoryProvider;
        this.urlExclusionList = exclusionListProvider;
        this.eventBus = observableListenerProvider;
    }

    /**
     * Parameter order here, in the constructor and in newInstance is the same, so adding a
     * dependency means inserting it at the same position in all three and in get().
     */
    public static LiveSourceProvider create(Provider playerStateProvider, Provider liveConfigProvider, Provider analyticsProvider, Provider loaderFactoryProvider, Provider exclusionListProvider, Provider observableListenerProvider) {
        return new LiveSourceProvider(playerStateProvider, liveConfigProvider, analyticsProvider, loaderFactoryProvider, exclusionListProvider, observableListenerProvider);
    }

    /**
     * The parameter named playerState2 takes the PlayerConfigService and is passed to the product
     * as it is.
     */
    public static DefaultMediaSourceFactoryProvider newInstance(PlayerConfigService playerState2, SourceLiveConfig sourceLiveConfig, SourceAnalytics sourceAnalytics, CompositeLoaderFactory compositeLoaderFactory, BaseUrlExclusionList baseUrlExclusionList, ObservableListener observableListener) {
        return new DefaultMediaSourceFactoryProvider(playerState2, sourceLiveConfig, sourceAnalytics, compositeLoaderFactory, baseUrlExclusionList, observableListener);
    }

    @Override
    public DefaultMediaSourceFactoryProvider get() {
        // Each call builds a new product; the fields are raw Providers, so one returning the wrong
        // type fails here with ClassCastException.
        return newInstance((PlayerConfigService) this.sourceLoader.get(), (SourceLiveConfig) this.liveConfig.get(), (SourceAnalytics) this.analytics.get(), (CompositeLoaderFactory) this.timeline.get(), (BaseUrlExclusionList) this.urlExclusionList.get(), (ObservableListener) this.eventBus.get());
    }
}
