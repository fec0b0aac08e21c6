package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm.SourceDrmSessionManagerProvider;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new DrmSessionManagerFactoryImpl on each get(); no instance is kept between calls.
 */
public final class PlayerSourceProvider implements Factory {

    private final Provider stringProvider;

    private final Provider playerConfigProvider;

    private final Provider playbackStateSourceProvider;

    private final Provider sourceListProvider;

    private final Provider sourceConfigProvider;

    private final Provider drmSessionManagerProvider;

    private final Provider observableListenerProvider;

    /**
     * Providers are matched by position: string, player config, playback state, source list,
     * source config, DRM session manager provider, observable listener. A wrong order compiles and
     * only fails when get() casts.
     */
    private PlayerSourceProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.stringProvider = provider;
        this.playerConfigProvider = provider2;
        this.playbackStateSourceProvider = provider3;
        this.sourceListProvider = provider4;
        this.sourceConfigProvider = provider5;
        this.drmSessionManagerProvider = provider6;
        this.observableListenerProvider = provider7;
    }

    public static DrmSessionManagerFactoryImpl createInstance(String str, PlayerConfig playerConfig, PlaybackStateSource playbackStateSource, SourceList sourceList, SourceConfig sourceConfig, SourceDrmSessionManagerProvider drmSessionManagerProvider2, ObservableListener observableListener) {
        return new DrmSessionManagerFactoryImpl(str, playerConfig, playbackStateSource, sourceList, sourceConfig, drmSessionManagerProvider2, observableListener);
    }

    public static PlayerSourceProvider createFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new PlayerSourceProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public DrmSessionManagerFactoryImpl get() {
        // All seven providers are read on every call; one that supplies the wrong type throws a
        // ClassCastException here, not at construction.
        return createInstance((String) this.stringProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceList) this.sourceListProvider.get(), (SourceConfig) this.sourceConfigProvider.get(), (SourceDrmSessionManagerProvider) this.drmSessionManagerProvider.get(), (ObservableListener) this.observableListenerProvider.get());
    }
}
