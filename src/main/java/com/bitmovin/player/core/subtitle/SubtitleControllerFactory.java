/*
 * Builds a SubtitleTrackBinder from a PlaybackStateSource, a CoroutineScopeProvider and a
 * SubtitleTrackController. On every call, get() reads the three providers in that order, casts
 * each and constructs a new binder through the static create.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SubtitleControllerFactory implements Factory {
    private final Provider playbackStateSource;
    private final Provider coroutineScopeProvider;
    /**
     * Must yield a SubtitleTrackController, the binder's third argument.
     */
    private final Provider controller;

    private SubtitleControllerFactory(Provider playbackStateSourceProvider, Provider coroutineScopeProvider, Provider controllerProvider) {
        this.playbackStateSource   = playbackStateSourceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.controller           = controllerProvider;
    }

    @Override
    public SubtitleTrackBinder get() {
        // Argument order here must match the binder constructor. A provider holding another type
        // fails with ClassCastException only when get() runs.
        return create((PlaybackStateSource)   this.playbackStateSource.get(),
                      (CoroutineScopeProvider) this.coroutineScopeProvider.get(),
                      (SubtitleTrackController)         this.controller.get());
    }

    public static SubtitleTrackBinder create(PlaybackStateSource playbackStateSource2, CoroutineScopeProvider coroutineScopeProvider2, SubtitleTrackController controller) {
        return new SubtitleTrackBinder(playbackStateSource2, coroutineScopeProvider2, controller);
    }

    /**
     * Stores the providers without reading them.
     */
    public static SubtitleControllerFactory create(Provider playbackStateSource2, Provider coroutineScopeProvider2, Provider controller){
        return new SubtitleControllerFactory(playbackStateSource2, coroutineScopeProvider2, controller);
    }
}
