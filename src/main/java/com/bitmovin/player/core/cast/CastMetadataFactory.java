package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.wiring.SelectionListener;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Builds a CastMetadataHolder from a dispatch listener and a selection listener. Nothing is
 * cached, so each get() returns a new holder.
 */
public final class CastMetadataFactory implements Factory {
    private final Provider<DispatchListener> emitterProvider;
    private final Provider<SelectionListener> holderProvider;

    private CastMetadataFactory(Provider<DispatchListener> provider, Provider<SelectionListener> provider2) {
        this.emitterProvider = provider;
        this.holderProvider = provider2;
    }

    public static CastMetadataFactory create(Provider<DispatchListener> provider, Provider<SelectionListener> provider2) {
        return new CastMetadataFactory(provider, provider2);
    }

    @Override
    public CastMetadataHolder get() {
        return newInstance(this.emitterProvider.get(), this.holderProvider.get());
    }

    /**
     * The argument order matches the CastMetadataHolder constructor: dispatch listener first, then
     * selection listener.
     */
    public static CastMetadataHolder newInstance(DispatchListener dispatchListener, SelectionListener selectionListener) {
        return new CastMetadataHolder(dispatchListener, selectionListener);
    }
}
