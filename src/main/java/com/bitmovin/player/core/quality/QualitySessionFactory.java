/*
 * Dagger factory for SessionQualityTracker. get() fetches a SourceStateSource, an
 * ObservableListener, an AdAwareTrackSelector and a PlayerCoroutineScope from four providers on
 * each call and passes them to newInstance, which creates a new tracker every time.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QualitySessionFactory implements Factory {
    private final Provider playerCoroutineScopeProvider;
    private final Provider playerEventHandlerProvider;
    private final Provider sessionProvider;
    private final Provider trackSelectorProvider;

    @Override
    public SessionQualityTracker get() {
        // The call order follows newInstance's parameter list (session, event handler, track
        // selector, scope), not the field order; each cast throws ClassCastException if a provider
        // yields another type.
        return newInstance((SourceStateSource) this.sessionProvider.get(), (ObservableListener) this.playerEventHandlerProvider.get(),
                (AdAwareTrackSelector) this.trackSelectorProvider.get(), (PlayerCoroutineScope) this.playerCoroutineScopeProvider.get());
    }

    private QualitySessionFactory(Provider sessionProvider, Provider playerEventHandlerProvider, Provider trackSelectorProvider, Provider playerCoroutineScopeProvider) {
        this.sessionProvider = sessionProvider;
        this.playerEventHandlerProvider = playerEventHandlerProvider;
        this.trackSelectorProvider = trackSelectorProvider;
        this.playerCoroutineScopeProvider = playerCoroutineScopeProvider;
    }

    /**
     * create and the private constructor take providers in the same order as newInstance, so a
     * caller that swaps two of them gets a cast failure at get() rather than at creation.
     */
    public static QualitySessionFactory create(Provider sessionProvider, Provider playerEventHandlerProvider, Provider trackSelectorProvider, Provider playerCoroutineScopeProvider) {
        return new QualitySessionFactory(sessionProvider, playerEventHandlerProvider, trackSelectorProvider, playerCoroutineScopeProvider);
    }

    public static SessionQualityTracker newInstance(SourceStateSource session2, ObservableListener observableListener, AdAwareTrackSelector adAwareTrackSelector, PlayerCoroutineScope playerCoroutineScope) {
        return new SessionQualityTracker(session2, observableListener, adAwareTrackSelector, playerCoroutineScope);
    }
}
