/*
 * Dagger factory that builds a PlaybackCoordinator from a PlayerCoroutineScope, a
 * DispatchListener, a SourceDrmSessionManagerProvider, a PlayerApi and a ComponentFactory,
 * resolving stored providers in get() or taking ready instances in the static create.
 */
package com.bitmovin.player.core.factory2;

import com.bitmovin.player.core.drm.SourceDrmSessionManagerProvider;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.source.ComponentFactory;
import com.bitmovin.player.core.session.PlayerCoroutineScope;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PlaybackCoordinatorFactory implements Factory<PlaybackCoordinator> {
    /**
     * Go by the types, not the names: eventProvider supplies the ComponentFactory, sourceProvider
     * the PlayerApi, bufferProvider the DRM session manager provider, trackProvider the
     * DispatchListener and stateProvider the coroutine scope.
     */
    private final Provider<ComponentFactory> eventProvider;
    private final Provider<PlayerApi> sourceProvider;
    private final Provider<SourceDrmSessionManagerProvider> bufferProvider;
    private final Provider<DispatchListener> trackProvider;
    private final Provider<PlayerCoroutineScope> stateProvider;

    private PlaybackCoordinatorFactory(Provider<PlayerCoroutineScope> provider, Provider<DispatchListener> provider2, Provider<SourceDrmSessionManagerProvider> provider3, Provider<PlayerApi> provider4, Provider<ComponentFactory> provider5) {
        this.stateProvider = provider;
        this.trackProvider = provider2;
        this.bufferProvider = provider3;
        this.sourceProvider = provider4;
        this.eventProvider = provider5;
    }

    @Override
    public PlaybackCoordinator get() {
        // All five providers are resolved on each call, in constructor order, and a new
        // coordinator is built every time.
        return create(this.stateProvider.get(), this.trackProvider.get(), this.bufferProvider.get(), this.sourceProvider.get(), this.eventProvider.get());
    }

    public static PlaybackCoordinatorFactory create(Provider<PlayerCoroutineScope> provider, Provider<DispatchListener> provider2, Provider<SourceDrmSessionManagerProvider> provider3, Provider<PlayerApi> provider4, Provider<ComponentFactory> provider5) {
        return new PlaybackCoordinatorFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The five parameter types differ, so arguments in the wrong order are rejected at compile
     * time.
     */
    public static PlaybackCoordinator create(PlayerCoroutineScope state, DispatchListener track, SourceDrmSessionManagerProvider buffer, PlayerApi source, ComponentFactory event) {
        return new PlaybackCoordinator(state, track, buffer, source, event);
    }
}
