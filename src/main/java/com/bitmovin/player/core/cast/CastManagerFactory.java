/*
 * Dagger factory for CastSessionRegistration, which pairs the Cast context with a
 * CastStateMachine. get resolves both providers when called, and newInstance passes them on in
 * context-then-state-machine order.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastManagerFactory implements Factory {
    private final Provider<CastContext> contextProvider;
    /**
     * managerProvider supplies the CastStateMachine, a type that CastSessionStateFactory in this
     * package builds.
     */
    private final Provider<CastStateMachine> managerProvider;

    private CastManagerFactory(Provider<CastContext> provider, Provider<CastStateMachine> provider2) {
        this.contextProvider = provider;
        this.managerProvider = provider2;
    }

    public static CastManagerFactory create(Provider<CastContext> provider, Provider<CastStateMachine> provider2) {
        return new CastManagerFactory(provider, provider2);
    }

    @Override
    public CastSessionRegistration get() {
        return newInstance(this.contextProvider.get(), this.managerProvider.get());
    }

    public static CastSessionRegistration newInstance(CastContext castContext, CastStateMachine castStateMachine) {
        return new CastSessionRegistration(castContext, castStateMachine);
    }
}
