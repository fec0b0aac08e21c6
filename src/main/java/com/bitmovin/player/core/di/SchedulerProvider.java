package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdScheduleListener;

/**
 * The single provider must supply an AdQueue. It is read and cast on every get() call.
 */
public final class SchedulerProvider implements X0.b_2 {
    private final X0.d moduleProvider;

    private SchedulerProvider(X0.d provider) {
        this.moduleProvider = provider;
    }

    public static SchedulerProvider create(X0.d provider) {
        return new SchedulerProvider(provider);
    }

    @Override
    public AdScheduleListener get() {
        return provideAdScheduleListener((AdQueue) this.moduleProvider.get());
    }

    public static AdScheduleListener provideAdScheduleListener(AdQueue adQueue) {
        AdScheduleListener create = AdvertisingFactories.Companion.provideAdScheduleListener(adQueue);
        g4.l_2.j(create);
        return create;
    }
}
