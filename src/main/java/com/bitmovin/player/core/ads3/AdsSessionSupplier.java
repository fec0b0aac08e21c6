/*
 * Dagger factory with one shared instance whose get builds a new AdEventBus on every call.
 */
package com.bitmovin.player.core.ads3;

import dagger.internal.Factory;

public final class AdsSessionSupplier implements Factory {
    public static AdsSessionSupplier getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holds the shared instance, which is created when Holder is first initialized.
     */
    public abstract static class Holder {
        static final AdsSessionSupplier INSTANCE = new AdsSessionSupplier();
    }

    @Override
    public AdEventBus get() {
        return createSession();
    }

    public static AdEventBus createSession() {
        return new AdEventBus();
    }
}
