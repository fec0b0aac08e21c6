/*
 * Builds a ForcedSubtitleSelector from a source id, a SourceStateSource and a
 * PlayerCoroutineScope. Each get() reads and casts the three providers and returns a new selector.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class NamedTrackFactory implements Factory {
    /**
     * Read first and cast to String; the selector receives it as its source id.
     */
    private final Provider sourceId;
    /**
     * Yields the SourceStateSource, passed second.
     */
    private final Provider session;
    private final Provider scope;

    /**
     * Private, so the provider-taking create is the only entry point, and it keeps the argument
     * order.
     */
    private NamedTrackFactory(Provider provider, Provider provider2, Provider provider3) {
        this.sourceId = provider;
        this.session  = provider2;
        this.scope    = provider3;
    }

    @Override
    public ForcedSubtitleSelector get() {
        return create((String)                  this.sourceId.get(),
                      (SourceStateSource)       this.session.get(),
                      (PlayerCoroutineScope) this.scope.get());
    }

    /**
     * Passes its arguments straight to the constructor in the same order.
     */
    public static ForcedSubtitleSelector create(String sourceId, SourceStateSource activeSource, PlayerCoroutineScope playerCoroutineScope) {
        return new ForcedSubtitleSelector(sourceId, activeSource, playerCoroutineScope);
    }

    /**
     * The first provider must yield a String source id, the second a SourceStateSource, the third the
     * coroutine scope. Otherwise get() throws ClassCastException.
     */
    public static NamedTrackFactory create(Provider sourceId, Provider activeSource, Provider playerCoroutineScope) {
        return new NamedTrackFactory(sourceId, activeSource, playerCoroutineScope);
    }
}
