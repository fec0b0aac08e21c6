package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.live.TimeShiftSource;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * get() constructs a new LocalStartOffsetService on every call from seven dependencies, each
 * fetched again.
 */
public final class RendererProvider implements X0.b_2 {

    private final X0.d playbackStateSourceProvider;
    private final X0.d sourceListProvider;
    private final X0.d coroutineScopeProvider;
    private final X0.d seekerProvider;
    private final X0.d timeShiftSourceProvider;
    private final X0.d syncControllerProvider;
    private final X0.d timeShiftSeekerProvider;

    /**
     * dep0 to dep6 are stored in this fixed order: state source, SourceList, scope provider,
     * Seeker, TimeShiftSource, SyncController, TimeShiftSeeker. get() casts them by the same
     * position, so a misordered argument fails there with ClassCastException.
     */
    private RendererProvider(X0.d dep0, X0.d dep1, X0.d dep2, X0.d dep3, X0.d dep4, X0.d dep5, X0.d dep6) {
        this.playbackStateSourceProvider = dep0;
        this.sourceListProvider = dep1;
        this.coroutineScopeProvider = dep2;
        this.seekerProvider = dep3;
        this.timeShiftSourceProvider = dep4;
        this.syncControllerProvider = dep5;
        this.timeShiftSeekerProvider = dep6;
    }

    @Override
    public LocalStartOffsetService get() {
        return create(
                (PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (SourceList) this.sourceListProvider.get(),
                (CoroutineScopeProvider) this.coroutineScopeProvider.get(),
                (Seeker) this.seekerProvider.get(),
                (TimeShiftSource) this.timeShiftSourceProvider.get(),
                (SyncController) this.syncControllerProvider.get(),
                (TimeShiftSeeker) this.timeShiftSeekerProvider.get()
        );
    }

    public static LocalStartOffsetService create(PlaybackStateSource playbackStateSource, SourceList sourceList, com.bitmovin.player.core.session.CoroutineScopeProvider coroutineScopeProvider, com.bitmovin.player.core.playback.Seeker seeker, com.bitmovin.player.core.live.TimeShiftSource timeShiftSource, com.bitmovin.player.core.live.SyncController syncController, TimeShiftSeeker timeShiftSeeker) {
        return new LocalStartOffsetService(playbackStateSource, sourceList, coroutineScopeProvider, seeker, timeShiftSource, syncController, timeShiftSeeker);
    }

    /**
     * Static factory. The arguments go to the private constructor unchanged.
     */
    public static RendererProvider create(X0.d dep0, X0.d dep1, X0.d dep2, X0.d dep3, X0.d dep4, X0.d dep5, X0.d dep6) {
        return new RendererProvider(dep0, dep1, dep2, dep3, dep4, dep5, dep6);
    }
}
