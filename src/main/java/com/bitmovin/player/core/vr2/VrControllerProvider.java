/*
 * Dagger-style factory that builds a fresh DefaultVrController on every get(), pulling the Context
 * and DispatchListener from two untyped providers; the static createController does the same
 * construction without providers.
 */
package com.bitmovin.player.core.vr2;

import android.content.Context;

import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VrControllerProvider implements Factory {
    private final Provider contextProvider;
    private final Provider emitterProvider;

    private VrControllerProvider(Provider contextProvider, Provider emitterProvider) {
        this.contextProvider = contextProvider;
        this.emitterProvider = emitterProvider;
    }

    public static VrControllerProvider of(Provider contextProvider, Provider emitterProvider) {
        return new VrControllerProvider(contextProvider, emitterProvider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public DefaultVrController get() {
        // The casts are unchecked, so a provider returning another type fails here with
        // ClassCastException; each call also tries to create a new gyroscope provider.
        return createController(
            (Context) contextProvider.get(),
            (DispatchListener) emitterProvider.get()
        );
    }

    @SuppressWarnings("WeakerAccess")
    public static DefaultVrController createController(Context context, DispatchListener eventEmitter) {
        return new DefaultVrController(context, eventEmitter);
    }
}
