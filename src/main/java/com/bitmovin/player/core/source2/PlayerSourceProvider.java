/*
 * A Dagger factory that produces a DrmSessionManagerFactoryImpl from seven injected providers.
 * createFactory wraps the providers, since the constructor is private. Each get() resolves every
 * provider, casts the values to the parameter types and passes them in fixed order to
 * createInstance, which builds a new instance per call.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm.SourceDrmSessionManagerProvider;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerSourceProvider implements Factory {

    /**
     * Resolved to the String passed first to the constructor.
     */
    private final Provider stringProvider;

    private final Provider playerConfigProvider;

    private final Provider playbackStateSourceProvider;

    private final Provider sourceListProvider;

    private final Provider sourceConfigProvider;

    /**
     * Resolved and cast to SourceDrmSessionManagerProvider in get().
     */
    private final Provider drmSessionManagerProvider;

    private final Provider observableListenerProvider;

    /**
     * Stores the providers without resolving them; values are only fetched when get() runs.
     */
    private PlayerSourceProvider(Provider stringProvider, Provider playerConfigProvider, Provider playbackStateSourceProvider, Provider sourceListProvider, Provider sourceConfigProvider, Provider drmSessionManagerProvider, Provider observableListenerProvider) {
        this.stringProvider = stringProvider;
        this.playerConfigProvider = playerConfigProvider;
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.sourceListProvider = sourceListProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        this.observableListenerProvider = observableListenerProvider;
    }

    /**
     * Builds directly from already resolved values, bypassing the providers.
     */
    public static DrmSessionManagerFactoryImpl createInstance(String str, PlayerConfig playerConfig, PlaybackStateSource playbackStateSource, SourceList sourceList, SourceConfig sourceConfig, SourceDrmSessionManagerProvider drmSessionManagerProvider2, ObservableListener observableListener) {
        return new DrmSessionManagerFactoryImpl(str, playerConfig, playbackStateSource, sourceList, sourceConfig, drmSessionManagerProvider2, observableListener);
    }

    public static PlayerSourceProvider createFactory(Provider stringProvider, Provider playerConfigProvider, Provider playbackStateSourceProvider, Provider sourceListProvider, Provider sourceConfigProvider, Provider drmSessionManagerProvider, Provider observableListenerProvider) {
        return new PlayerSourceProvider(stringProvider, playerConfigProvider, playbackStateSourceProvider, sourceListProvider, sourceConfigProvider, drmSessionManagerProvider, observableListenerProvider);
    }

    @Override
    public DrmSessionManagerFactoryImpl get() {
        // Each provider is cast to the type of its positional parameter, so providers passed to
        // createFactory in another order fail here with ClassCastException.
        return createInstance((String) this.stringProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceList) this.sourceListProvider.get(), (SourceConfig) this.sourceConfigProvider.get(), (SourceDrmSessionManagerProvider) this.drmSessionManagerProvider.get(), (ObservableListener) this.observableListenerProvider.get());
    }
}
