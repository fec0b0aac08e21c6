package com.bitmovin.player.core.vr2;

import android.content.Context;

import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * Each get() builds a new DefaultVrController from the context and emitter the providers return at
 * that time; a wrong type fails at the cast.
 */
public final class VrControllerProvider implements X0.b_2 {
    private final X0.d contextProvider;
    private final X0.d emitterProvider;

    private VrControllerProvider(X0.d contextProvider, X0.d emitterProvider) {
        this.contextProvider = contextProvider;
        this.emitterProvider = emitterProvider;
    }

    public static VrControllerProvider of(X0.d contextProvider, X0.d emitterProvider) {
        return new VrControllerProvider(contextProvider, emitterProvider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public DefaultVrController get() {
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
