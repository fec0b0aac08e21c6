/*
 * Wraps a single AdQueue provider and turns its value into an AdScheduleListener via
 * AdvertisingFactories.Companion.provideAdScheduleListener; both get() and the static
 * provideAdScheduleListener end there, and a null result throws NullPointerException.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdScheduleListener;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class SchedulerProvider implements Factory {
    private final Provider moduleProvider;

    private SchedulerProvider(Provider provider) {
        this.moduleProvider = provider;
    }

    public static SchedulerProvider create(Provider provider) {
        return new SchedulerProvider(provider);
    }

    @Override
    public AdScheduleListener get() {
        // Queries the AdQueue provider on every call; a value that is not an AdQueue fails the
        // cast.
        return provideAdScheduleListener((AdQueue) this.moduleProvider.get());
    }

    public static AdScheduleListener provideAdScheduleListener(AdQueue adQueue) {
        AdScheduleListener create = AdvertisingFactories.Companion.provideAdScheduleListener(adQueue);
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
