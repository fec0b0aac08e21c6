/*
 * Stateless Dagger factory whose single shared instance, kept in the Holder class, creates a new
 * ReplaceContentDurationCalculator on every get().
 */
package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;

public final class ClockProvider implements Factory {

    public abstract static class Holder {
        /**
         * The JVM initialises this on first use of Holder, and class initialisation is
         * thread-safe.
         */
        static final ClockProvider INSTANCE = new ClockProvider();
    }

    public static ClockProvider create() {
        return Holder.INSTANCE;
    }

    public static ReplaceContentDurationCalculator newInstance() {
        return new ReplaceContentDurationCalculator();
    }

    @Override
    public ReplaceContentDurationCalculator get() {
        return newInstance();
    }
}
