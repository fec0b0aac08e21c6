/*
 * Dagger factory that supplies a LicenseStatusHolder by forwarding to provideTimeline on the
 * TimelineModule given to create; get() and the static provideTimeline share that path and pass
 * the value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.license.LicenseStatusHolder;
import dagger.internal.Factory;

public final class TimelineFactory implements Factory {
    private final TimelineModule module;

    private TimelineFactory(TimelineModule timelineModule) {
        this.module = timelineModule;
    }

    public static TimelineFactory create(TimelineModule timelineModule) {
        return new TimelineFactory(timelineModule);
    }

    @Override
    public LicenseStatusHolder get() {
        return provideTimeline(this.module);
    }

    public static LicenseStatusHolder provideTimeline(TimelineModule timelineModule) {
        return timelineModule.provideTimeline();
    }
}
