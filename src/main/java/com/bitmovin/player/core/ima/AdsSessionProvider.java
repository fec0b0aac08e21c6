/*
 * Dagger factory that builds a new AdsSessionRegistry from a CoroutineScopeProvider on each get
 * call. Instances come from newFactory, because the constructor is private.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsSessionProvider implements Factory {
    private final Provider coroutineScopeProvider;

    private AdsSessionProvider(Provider coroutineScopeProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public AdsSessionRegistry get() {
        // The single provider is called again on every get and cast to CoroutineScopeProvider, so
        // a binding of another type throws ClassCastException here.
        return create((CoroutineScopeProvider) this.coroutineScopeProvider.get());
    }

    public static AdsSessionRegistry create(CoroutineScopeProvider coroutineScopeProvider) {
        return new AdsSessionRegistry(coroutineScopeProvider);
    }

    public static AdsSessionProvider newFactory(Provider coroutineScopeProvider) {
        return new AdsSessionProvider(coroutineScopeProvider);
    }
}
