/*
 * Dagger factory that supplies a CastSubtitleSync by forwarding to provideScheduler on the
 * CoreModule given to create; get() and the static provideScheduler share that path and pass the
 * value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.subtitle.CastSubtitleSync;
import dagger.internal.Factory;

public final class SchedulerFactory implements Factory {
    private final CoreModule module;

    private SchedulerFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static SchedulerFactory create(CoreModule coreModule) {
        return new SchedulerFactory(coreModule);
    }

    @Override
    public CastSubtitleSync get() {
        return provideScheduler(this.module);
    }

    public static CastSubtitleSync provideScheduler(CoreModule coreModule) {
        return coreModule.provideScheduler();
    }
}
