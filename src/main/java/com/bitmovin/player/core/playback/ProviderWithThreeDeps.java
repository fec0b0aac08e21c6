/*
 * Dagger factory for PlaybackStateSync. It is built from a PlaybackStateSource, a DispatchListener
 * and a PlayerApi, and each get() constructs a new instance from the providers' current values.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderWithThreeDeps implements Factory {

    private final Provider playbackStateSourceProvider;
    private final Provider dispatchListenerProvider;
    private final Provider playerApiProvider;

    /**
     * dep0, dep1 and dep2 map to the playback state source, the dispatch listener and the
     * PlayerApi. Passing them in another order compiles but fails in get() with
     * ClassCastException.
     */
    private ProviderWithThreeDeps(Provider dep0, Provider dep1, Provider dep2) {
        this.playbackStateSourceProvider = dep0;
        this.dispatchListenerProvider = dep1;
        this.playerApiProvider = dep2;
    }

    @Override
    public PlaybackStateSync get() {
        // Providers are read in field order, once per call.
        return create(
                (PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (DispatchListener) this.dispatchListenerProvider.get(),
                (PlayerApi) this.playerApiProvider.get()
        );
    }

    public static PlaybackStateSync create(PlaybackStateSource playbackStateSource, DispatchListener dispatchListener, PlayerApi playerApi) {
        return new PlaybackStateSync(playbackStateSource, dispatchListener, playerApi);
    }

    /**
     * Only wraps the three providers; nothing is fetched until get().
     */
    public static ProviderWithThreeDeps create(Provider dep0, Provider dep1, Provider dep2) {
        return new ProviderWithThreeDeps(dep0, dep1, dep2);
    }
}
