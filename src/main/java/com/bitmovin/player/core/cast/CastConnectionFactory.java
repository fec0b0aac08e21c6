/*
 * Dagger factory that builds a CastConnection from four providers: a queue-builder factory, a
 * media-queue source, a coroutine-scope provider and an event dispatcher. create stores the
 * providers. get resolves each one at call time and hands the results to newInstance, which calls
 * the constructor in that same argument order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastConnectionFactory implements Factory {
    /**
     * controllerProvider supplies the CastQueueBuilderFactory, which RemoteControlListProvider in
     * this package implements. trackProvider supplies the CoroutineScopeProvider and
     * emitterProvider the DispatchListener.
     */
    private final Provider<CastQueueBuilder.CastQueueBuilderFactory> controllerProvider;
    private final Provider<MediaQueueWrapper.MediaQueueSource> sourceProvider;
    private final Provider<CoroutineScopeProvider> trackProvider;
    private final Provider<DispatchListener> emitterProvider;

    private CastConnectionFactory(Provider<CastQueueBuilder.CastQueueBuilderFactory> provider, Provider<MediaQueueWrapper.MediaQueueSource> provider2, Provider<CoroutineScopeProvider> provider3, Provider<DispatchListener> provider4) {
        this.controllerProvider = provider;
        this.sourceProvider = provider2;
        this.trackProvider = provider3;
        this.emitterProvider = provider4;
    }

    public static CastConnectionFactory create(Provider<CastQueueBuilder.CastQueueBuilderFactory> provider, Provider<MediaQueueWrapper.MediaQueueSource> provider2, Provider<CoroutineScopeProvider> provider3, Provider<DispatchListener> provider4) {
        return new CastConnectionFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public CastConnection get() {
        // Providers are asked in the constructor's order, and if any get throws, no CastConnection
        // is built.
        return newInstance(this.controllerProvider.get(), this.sourceProvider.get(), this.trackProvider.get(), this.emitterProvider.get());
    }

    public static CastConnection newInstance(CastQueueBuilder.CastQueueBuilderFactory castQueueBuilderFactory, MediaQueueWrapper.MediaQueueSource mediaQueueSource, CoroutineScopeProvider coroutineScopeProvider, DispatchListener dispatchListener) {
        return new CastConnection(castQueueBuilderFactory, mediaQueueSource, coroutineScopeProvider, dispatchListener);
    }
}
