package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.Session2;

/**
 * Each get() constructs a new SessionQualityTracker; nothing is cached between calls.
 */
public final class QualitySessionFactory implements X0.b_2 {
    private final X0.d playerCoroutineScopeProvider;
    private final X0.d playerEventHandlerProvider;
    private final X0.d sessionProvider;
    private final X0.d trackSelectorProvider;

    @Override
    public SessionQualityTracker get() {
        // playerEventHandlerProvider must yield an ObservableListener; arguments follow
        // newInstance's order, not the field declaration order.
        return newInstance((Session2) this.sessionProvider.get(), (ObservableListener) this.playerEventHandlerProvider.get(),
                (AdAwareTrackSelector) this.trackSelectorProvider.get(), (PlayerCoroutineScope) this.playerCoroutineScopeProvider.get());
    }

    private QualitySessionFactory(X0.d sessionProvider, X0.d playerEventHandlerProvider, X0.d trackSelectorProvider, X0.d playerCoroutineScopeProvider) {
        this.sessionProvider = sessionProvider;
        this.playerEventHandlerProvider = playerEventHandlerProvider;
        this.trackSelectorProvider = trackSelectorProvider;
        this.playerCoroutineScopeProvider = playerCoroutineScopeProvider;
    }

    /**
     * Parameter order must match the private constructor. All four share one type, so a swap
     * compiles and fails only as a cast in get().
     */
    public static QualitySessionFactory create(X0.d sessionProvider, X0.d playerEventHandlerProvider, X0.d trackSelectorProvider, X0.d playerCoroutineScopeProvider) {
        return new QualitySessionFactory(sessionProvider, playerEventHandlerProvider, trackSelectorProvider, playerCoroutineScopeProvider);
    }

    public static SessionQualityTracker newInstance(Session2 session2, ObservableListener observableListener, AdAwareTrackSelector adAwareTrackSelector, PlayerCoroutineScope playerCoroutineScope) {
        return new SessionQualityTracker(session2, observableListener, adAwareTrackSelector, playerCoroutineScope);
    }
}
