/*
 * Dagger factory that builds a new ImaAdBreakMonitor from three providers on each get call. The
 * private constructor means instances come only from newFactory.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsHandlerFactory implements Factory {

    /**
     * Whatever the field names say, get casts these providers in order to CoroutineScopeProvider,
     * DispatchListener and AdEventRelayProvider. A provider bound to another type makes get throw
     * ClassCastException.
     */
    private final Provider playerProvider;
    private final Provider sessionProvider;
    private final Provider configProvider;

    private AdsHandlerFactory(Provider playerProvider, Provider sessionProvider, Provider configProvider) {
        this.playerProvider = playerProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ImaAdBreakMonitor get() {
        // Java evaluates the arguments left to right, so the providers are called in field order,
        // and one that fails stops construction.
        return create((CoroutineScopeProvider) playerProvider.get(),
                (DispatchListener) sessionProvider.get(),
                (AdEventRelayProvider) configProvider.get());
    }

    public static ImaAdBreakMonitor create(CoroutineScopeProvider coroutineScopeProvider, DispatchListener dispatchListener, AdEventRelayProvider adEventRelay) {
        return new ImaAdBreakMonitor(coroutineScopeProvider, dispatchListener, adEventRelay);
    }

    public static AdsHandlerFactory newFactory(Provider playerProvider, Provider sessionProvider, Provider configProvider) {
        return new AdsHandlerFactory(playerProvider, sessionProvider, configProvider);
    }

}
