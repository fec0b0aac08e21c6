package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for PlaybackQualityTracker. The providers are used by position, in constructor
 * order: coroutine scope provider, playback state source, source list, dispatch listener, player
 * API. The field names do not describe what each one supplies.
 */
public final class SessionCoordinatorFactory implements Factory {
    private final Provider sessionProvider;

    private final Provider repositoryProvider;

    private final Provider managerProvider;

    private final Provider policyProvider;

    private final Provider dispatcherProvider;

    private SessionCoordinatorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.sessionProvider = provider;
        this.repositoryProvider = provider2;
        this.managerProvider = provider3;
        this.policyProvider = provider4;
        this.dispatcherProvider = provider5;
    }

    /**
     * Every call resolves all five providers again and builds a new tracker. Nothing is cached
     * here.
     */
    @Override
    public PlaybackQualityTracker get() {
        return newInstance((CoroutineScopeProvider) this.sessionProvider.get(), (PlaybackStateSource) this.repositoryProvider.get(), (SourceList) this.managerProvider.get(), (DispatchListener) this.policyProvider.get(), (PlayerApi) this.dispatcherProvider.get());
    }

    public static PlaybackQualityTracker newInstance(CoroutineScopeProvider coroutineScopeProvider, PlaybackStateSource playbackStateSource, SourceList sourceList, DispatchListener dispatchListener, PlayerApi playerApi) {
        return new PlaybackQualityTracker(coroutineScopeProvider, playbackStateSource, sourceList, dispatchListener, playerApi);
    }

    public static SessionCoordinatorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SessionCoordinatorFactory(provider, provider2, provider3, provider4, provider5);
    }
}
