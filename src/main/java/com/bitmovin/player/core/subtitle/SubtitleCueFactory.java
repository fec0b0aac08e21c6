/*
 * Builds a CueTracker from a PlaybackStateSource, a DispatchListener and a PlayerApi. Each get()
 * reads those three providers in order, casts them and constructs a new tracker through the static
 * create.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SubtitleCueFactory implements Factory {
    private final Provider playbackStateSource;
    private final Provider dispatchListener;
    /**
     * Must yield a PlayerApi; create takes it as its third argument.
     */
    private final Provider playerApi;

    private SubtitleCueFactory(Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider playerApiProvider) {
        this.playbackStateSource = playbackStateSourceProvider;
        this.dispatchListener    = dispatchListenerProvider;
        this.playerApi           = playerApiProvider;
    }

    @Override
    public CueTracker get() {
        // Provider values of the wrong type throw ClassCastException here, not when the factory is
        // created.
        return create((PlaybackStateSource)    this.playbackStateSource.get(),
                      (DispatchListener) this.dispatchListener.get(),
                      (PlayerApi)          this.playerApi.get());
    }

    public static CueTracker create(PlaybackStateSource playbackStateSource2, DispatchListener dispatchListener2, PlayerApi playerInternal) {
        return new CueTracker(playbackStateSource2, dispatchListener2, playerInternal);
    }

    /**
     * Stores the providers in the same order without reading them.
     */
    public static SubtitleCueFactory create(Provider playbackStateSource2, Provider dispatchListener2, Provider playerInternal) {
        return new SubtitleCueFactory(playbackStateSource2, dispatchListener2, playerInternal);
    }
}
