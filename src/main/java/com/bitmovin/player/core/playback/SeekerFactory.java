/*
 * Builds a TimeShiftSeeker from a Seeker provider and a PlaybackStateSource provider. On each
 * call, get() reads both, casts them and constructs a new seeker through the static create.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SeekerFactory implements Factory {
    private final Provider seeker;
    private final Provider stateSource;

    private SeekerFactory(Provider seekerProvider, Provider stateSourceProvider) {
        this.seeker      = seekerProvider;
        this.stateSource = stateSourceProvider;
    }

    @Override
    public TimeShiftSeeker get() {
        // The seeker provider is read before the state source; either one yielding another type
        // throws ClassCastException here.
        return create((Seeker)              this.seeker.get(),
                      (PlaybackStateSource) this.stateSource.get());
    }

    public static TimeShiftSeeker create(Seeker seeker2, PlaybackStateSource stateSource2) {
        return new TimeShiftSeeker(seeker2, stateSource2);
    }

    public static SeekerFactory create(Provider seeker2, Provider stateSource2) {
        return new SeekerFactory(seeker2, stateSource2);
    }
}
