/*
 * Dagger factory for CastStateMachine, which takes a StateRenderer, the event dispatcher and an
 * EventSink. get resolves the three providers when called, and newInstance calls the constructor
 * with them in that order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.dispatch.EventSink;
import com.bitmovin.player.core.state.StateRenderer;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastSessionStateFactory implements Factory {
    private final Provider<StateRenderer> stateProvider;
    private final Provider<DispatchListener> emitterProvider;
    /**
     * configProvider supplies the EventSink and stateProvider the StateRenderer.
     */
    private final Provider<EventSink> configProvider;

    private CastSessionStateFactory(Provider<StateRenderer> provider, Provider<DispatchListener> provider2, Provider<EventSink> provider3) {
        this.stateProvider = provider;
        this.emitterProvider = provider2;
        this.configProvider = provider3;
    }

    public static CastSessionStateFactory create(Provider<StateRenderer> provider, Provider<DispatchListener> provider2, Provider<EventSink> provider3) {
        return new CastSessionStateFactory(provider, provider2, provider3);
    }

    @Override
    public CastStateMachine get() {
        // CastManagerFactory takes a CastStateMachine of this type when it builds a
        // CastSessionRegistration.
        return newInstance(this.stateProvider.get(), this.emitterProvider.get(), this.configProvider.get());
    }

    public static CastStateMachine newInstance(StateRenderer stateRenderer, DispatchListener dispatchListener, EventSink eventSink) {
        return new CastStateMachine(stateRenderer, dispatchListener, eventSink);
    }
}
