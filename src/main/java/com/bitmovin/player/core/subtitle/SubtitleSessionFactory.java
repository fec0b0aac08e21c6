/*
 * Builds a SubtitleTrackChangeEmitter from a SourceStateSource, an ObservableListener, a
 * SelectionInvalidator and a PlayerCoroutineScope, which the emitter receives in that order. The
 * provider-taking create wraps the providers through the private constructor, and the static
 * create calls the emitter constructor.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.abr.SelectionInvalidator;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Supplies a SubtitleTrackChangeEmitter. Each get() reads all four providers and constructs a new
 * instance.
 */
public final class SubtitleSessionFactory implements Factory {
    /**
     * Yields the SourceStateSource, read first in get().
     */
    private final Provider session;
    /**
     * Yields the ObservableListener, read second.
     */
    private final Provider observableListener;
    /**
     * Must yield a SelectionInvalidator, read third.
     */
    private final Provider adAwareTrackSelector;
    /**
     * Yields the PlayerCoroutineScope, read last.
     */
    private final Provider playerCoroutineScope;

    /**
     * Private; fields are assigned by argument position, so the provider-taking create must pass
     * the providers in the emitter's order.
     */
    private SubtitleSessionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.session              = provider;
        this.observableListener    = provider2;
        this.adAwareTrackSelector  = provider3;
        this.playerCoroutineScope = provider4;
    }

    @Override
    public SubtitleTrackChangeEmitter get() {
        return create((SourceStateSource)      this.session.get(),
                      (ObservableListener)     this.observableListener.get(),
                      (SelectionInvalidator)    this.adAwareTrackSelector.get(),
                      (PlayerCoroutineScope) this.playerCoroutineScope.get());
    }

    /**
     * Takes subtitleController as the SourceStateSource and context as the ObservableListener, and
     * passes all four to the constructor unchanged.
     */
    public static SubtitleTrackChangeEmitter create(SourceStateSource subtitleController, ObservableListener context, SelectionInvalidator adAwareTrackSelector2, PlayerCoroutineScope playerCoroutineScope) {
        return new SubtitleTrackChangeEmitter(subtitleController, context, adAwareTrackSelector2, playerCoroutineScope);
    }

    /**
     * Go by position, not parameter name: SourceStateSource, ObservableListener, SelectionInvalidator, then
     * PlayerCoroutineScope. Any other order makes get() throw ClassCastException.
     */
    public static SubtitleSessionFactory create(Provider subtitleController, Provider context, Provider adAwareTrackSelector2, Provider playerCoroutineScope) {
        return new SubtitleSessionFactory(subtitleController, context, adAwareTrackSelector2, playerCoroutineScope);
    }
}
