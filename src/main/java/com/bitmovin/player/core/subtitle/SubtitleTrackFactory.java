/*
 * Builds a SubtitleTrackManager from a PlayerCoroutineScope, a SourceStateSource and an
 * ObservableListener. On every call, get() reads the providers in that order, casts each and
 * constructs a new manager through the static create.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SubtitleTrackFactory implements Factory {
    private final Provider playerCoroutineScope;
    /**
     * Yields the SourceStateSource, read second.
     */
    private final Provider session;
    /**
     * Yields the ObservableListener, read last.
     */
    private final Provider observableListener;

    /**
     * Private; it assigns providers by position, so the scope must come first.
     */
    private SubtitleTrackFactory(Provider provider, Provider provider2, Provider provider3) {
        this.playerCoroutineScope  = provider;
        this.session             = provider2;
        this.observableListener = provider3;
    }

    @Override
    public SubtitleTrackManager get() {
        return create((PlayerCoroutineScope)  this.playerCoroutineScope.get(),
                      (SourceStateSource)               this.session.get(),
                      (ObservableListener) this.observableListener.get());
    }

    /**
     * Takes activeSource as the SourceStateSource and context as the ObservableListener, and
     * passes them to the constructor unchanged.
     */
    public static SubtitleTrackManager create(PlayerCoroutineScope playerCoroutineScope, SourceStateSource activeSource, ObservableListener context) {
        return new SubtitleTrackManager(playerCoroutineScope, activeSource, context);
    }

    /**
     * Order matters: scope first, then the SourceStateSource provider, then the ObservableListener. A
     * mismatch throws ClassCastException in get().
     */
    public static SubtitleTrackFactory create(Provider playerCoroutineScope, Provider activeSource, Provider context) {
        return new SubtitleTrackFactory(playerCoroutineScope, activeSource, context);
    }
}
