package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Produces a new SeekController on every get(), fetching the state source, SourceList and
 * SyncController again each time.
 */
public final class ThreeDepProvider implements X0.b_2 {

    private final X0.d playbackStateSourceProvider;
    private final X0.d sourceListProvider;
    private final X0.d syncControllerProvider;

    private ThreeDepProvider(X0.d playbackStateSourceProvider, X0.d sourceListProvider,
            X0.d syncControllerProvider) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.sourceListProvider = sourceListProvider;
        this.syncControllerProvider = syncControllerProvider;
    }

    @Override
    public SeekController get() {
        // A dependency yielding another type throws ClassCastException here. The dependencies
        // after it are then not fetched.
        return create(
                (PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (SourceList) this.sourceListProvider.get(),
                (SyncController) this.syncControllerProvider.get()
        );
    }

    public static SeekController create(
            PlaybackStateSource playbackStateSource,
            SourceList sourceList,
            SyncController syncController
    ) {
        return new SeekController(playbackStateSource, sourceList, syncController);
    }

    public static ThreeDepProvider create(
            X0.d playbackStateSourceProvider,
            X0.d sourceListProvider,
            X0.d syncControllerProvider
    ) {
        return new ThreeDepProvider(
                playbackStateSourceProvider,
                sourceListProvider,
                syncControllerProvider
        );
    }
}
