/*
 * Dagger factory for SeekController, built from a PlaybackStateSource, the SourceList and a
 * SyncController. get() resolves the three stored providers in that order and passes the values to
 * the static create, which calls the constructor, producing a new controller per call.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreeDepProvider implements Factory {

    private final Provider playbackStateSourceProvider;
    private final Provider sourceListProvider;
    private final Provider syncControllerProvider;

    /**
     * Stores the providers by position without calling them. Because they are raw, an argument in
     * the wrong position is only detected by the casts in get().
     */
    private ThreeDepProvider(Provider playbackStateSourceProvider, Provider sourceListProvider,
            Provider syncControllerProvider) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.sourceListProvider = sourceListProvider;
        this.syncControllerProvider = syncControllerProvider;
    }

    @Override
    public SeekController get() {
        // Each provider is called once per get(). A failed cast or a throwing provider means no
        // SeekController is created.
        return create(
                (PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (SourceList) this.sourceListProvider.get(),
                (SyncController) this.syncControllerProvider.get()
        );
    }

    /**
     * Can be called directly with the three collaborators, which are passed through unchanged.
     */
    public static SeekController create(
            PlaybackStateSource playbackStateSource,
            SourceList sourceList,
            SyncController syncController
    ) {
        return new SeekController(playbackStateSource, sourceList, syncController);
    }

    /**
     * Use this static entry point because the constructor is private; it resolves nothing.
     */
    public static ThreeDepProvider create(
            Provider playbackStateSourceProvider,
            Provider sourceListProvider,
            Provider syncControllerProvider
    ) {
        return new ThreeDepProvider(
                playbackStateSourceProvider,
                sourceListProvider,
                syncControllerProvider
        );
    }
}
