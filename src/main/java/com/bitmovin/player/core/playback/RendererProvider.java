/*
 * Dagger factory for LocalStartOffsetService. It is built from seven collaborators: the playback
 * state source, the source list, a coroutine scope provider, a Seeker, a TimeShiftSource, a
 * SyncController and a TimeShiftSeeker. The static create(Provider...) stores them by position,
 * and get() resolves and casts each one and passes them on to the constructor, creating a new
 * service per call.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.live.TimeShiftSource;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RendererProvider implements Factory {

    private final Provider playbackStateSourceProvider;
    private final Provider sourceListProvider;
    private final Provider coroutineScopeProvider;
    private final Provider seekerProvider;
    private final Provider timeShiftSourceProvider;
    private final Provider syncControllerProvider;
    private final Provider timeShiftSeekerProvider;

    /**
     * dep0 to dep6 are assigned strictly by position to the fields below. Because the providers
     * are raw, a swapped pair is only caught by the casts in get().
     */
    private RendererProvider(Provider dep0, Provider dep1, Provider dep2, Provider dep3, Provider dep4, Provider dep5, Provider dep6) {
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
        // Each provider's get() runs once, in field order. If one throws or a cast fails, no
        // LocalStartOffsetService is built.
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

    /**
     * Can be called directly with the seven collaborators; they reach the constructor in this
     * order with no null checks.
     */
    public static LocalStartOffsetService create(PlaybackStateSource playbackStateSource, SourceList sourceList, com.bitmovin.player.core.session.CoroutineScopeProvider coroutineScopeProvider, com.bitmovin.player.core.playback.Seeker seeker, com.bitmovin.player.core.live.TimeShiftSource timeShiftSource, com.bitmovin.player.core.live.SyncController syncController, TimeShiftSeeker timeShiftSeeker) {
        return new LocalStartOffsetService(playbackStateSource, sourceList, coroutineScopeProvider, seeker, timeShiftSource, syncController, timeShiftSeeker);
    }

    /**
     * Use this static entry point because the constructor is private; it does not invoke any
     * provider.
     */
    public static RendererProvider create(Provider dep0, Provider dep1, Provider dep2, Provider dep3, Provider dep4, Provider dep5, Provider dep6) {
        return new RendererProvider(dep0, dep1, dep2, dep3, dep4, dep5, dep6);
    }
}
