/*
 * Dagger factory that supplies a CastSourceListener by forwarding to provideAnalytics on the
 * CoreModule given to create; get() and the static provideAnalytics both take that one path, and
 * the module's value goes straight to the caller.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastSourceListener;
import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory {
    private final CoreModule module;

    private AnalyticsFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static AnalyticsFactory create(CoreModule coreModule) {
        return new AnalyticsFactory(coreModule);
    }

    @Override
    public CastSourceListener get() {
        return provideAnalytics(this.module);
    }

    public static CastSourceListener provideAnalytics(CoreModule coreModule) {
        return coreModule.provideAnalytics();
    }
}
