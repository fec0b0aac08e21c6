/*
 * Builds a CastSubtitleSync from a CoroutineScopeProvider, a PlaybackStateSource and a
 * CastPlayback. On every call, get() reads the providers in that order, casts each and constructs
 * a new sync object through the static create.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.cast.CastPlayback;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SubtitleLoaderFactory implements Factory {
    private final Provider coroutineScopeProvider;
    private final Provider playbackStateSource;
    /**
     * Must yield a CastPlayback, passed third; create names that parameter translator.
     */
    private final Provider castPlayback;

    private SubtitleLoaderFactory(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider castPlaybackProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playbackStateSource   = playbackStateSourceProvider;
        this.castPlayback           = castPlaybackProvider;
    }

    @Override
    public CastSubtitleSync get() {
        // The scope provider is read first and the state source second; swapping them makes this
        // cast throw ClassCastException.
        return create((CoroutineScopeProvider) this.coroutineScopeProvider.get(),
                      (PlaybackStateSource)   this.playbackStateSource.get(),
                      (CastPlayback)           this.castPlayback.get());
    }

    public static CastSubtitleSync create(CoroutineScopeProvider coroutineScopeProvider2, PlaybackStateSource playbackStateSource2, CastPlayback translator) {
        return new CastSubtitleSync(coroutineScopeProvider2, playbackStateSource2, translator);
    }

    /**
     * Stores the providers without reading them; their order must match the constructor.
     */
    public static SubtitleLoaderFactory create(Provider coroutineScopeProvider2, Provider playbackStateSource2, Provider translator) {
        return new SubtitleLoaderFactory(coroutineScopeProvider2, playbackStateSource2, translator);
    }
}
