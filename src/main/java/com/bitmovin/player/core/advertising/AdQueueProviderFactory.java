/*
 * Dagger factory that builds an AdScheduleController from a coroutine scope provider, an ad queue
 * and a dispatch listener. create() only stores the three providers; each get() resolves them
 * again, casts them and constructs a new controller.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdQueueProviderFactory implements Factory {
    private final Provider coroutineScopeProvider;
    private final Provider adQueueProvider;
    private final Provider dispatchListenerProvider;

    /**
     * Order matters: arguments map by position to scope, queue and listener, matching create() and
     * newInstance.
     */
    private AdQueueProviderFactory(Provider coroutineScopeProvider, Provider adQueueProvider, Provider dispatchListenerProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.adQueueProvider = adQueueProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
    }

    @Override
    public AdScheduleController get() {
        // A provider yielding the wrong type throws ClassCastException here, before the controller
        // is built.
        return newInstance((CoroutineScopeProvider) this.coroutineScopeProvider.get(), (AdQueue) this.adQueueProvider.get(), (DispatchListener) this.dispatchListenerProvider.get());
    }

    public static AdScheduleController newInstance(CoroutineScopeProvider coroutineScopeProvider, AdQueue adQueue, DispatchListener dispatchListener) {
        return new AdScheduleController(coroutineScopeProvider, adQueue, dispatchListener);
    }

    public static AdQueueProviderFactory create(Provider coroutineScopeProvider, Provider adQueueProvider, Provider dispatchListenerProvider) {
        return new AdQueueProviderFactory(coroutineScopeProvider, adQueueProvider, dispatchListenerProvider);
    }
}
