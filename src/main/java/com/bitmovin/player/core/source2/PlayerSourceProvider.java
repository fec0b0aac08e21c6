package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm.DrmSessionManagerProvider2;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds a new DrmSessionManagerFactoryImpl on each get(); no instance is kept between calls.
 */
public final class PlayerSourceProvider implements X0.b_2 {

    private final X0.d stringProvider;

    private final X0.d playerConfigProvider;

    private final X0.d playbackStateSourceProvider;

    private final X0.d sourceListProvider;

    private final X0.d sourceConfigProvider;

    private final X0.d drmSessionManagerProvider;

    private final X0.d observableListenerProvider;

    /**
     * Providers are matched by position: string, player config, playback state, source list,
     * source config, DRM session manager provider, observable listener. A wrong order compiles and
     * only fails when get() casts.
     */
    private PlayerSourceProvider(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7) {
        this.stringProvider = provider;
        this.playerConfigProvider = provider2;
        this.playbackStateSourceProvider = provider3;
        this.sourceListProvider = provider4;
        this.sourceConfigProvider = provider5;
        this.drmSessionManagerProvider = provider6;
        this.observableListenerProvider = provider7;
    }

    public static DrmSessionManagerFactoryImpl createInstance(String str, PlayerConfig playerConfig, PlaybackStateSource playbackStateSource, SourceList sourceList, SourceConfig sourceConfig, DrmSessionManagerProvider2 drmSessionManagerProvider2, ObservableListener observableListener) {
        return new DrmSessionManagerFactoryImpl(str, playerConfig, playbackStateSource, sourceList, sourceConfig, drmSessionManagerProvider2, observableListener);
    }

    public static PlayerSourceProvider createFactory(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7) {
        return new PlayerSourceProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public DrmSessionManagerFactoryImpl get() {
        // All seven providers are read on every call; one that supplies the wrong type throws a
        // ClassCastException here, not at construction.
        return createInstance((String) this.stringProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceList) this.sourceListProvider.get(), (SourceConfig) this.sourceConfigProvider.get(), (DrmSessionManagerProvider2) this.drmSessionManagerProvider.get(), (ObservableListener) this.observableListenerProvider.get());
    }
}
