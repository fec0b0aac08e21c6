package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.drm2.EventRegistry;
import com.bitmovin.player.core.source.TimeProvider;

/**
 * Builds a new EventQualityProvider per get() from the event registry and time fields; a field
 * yielding the wrong type fails its cast.
 */
public final class QualityHandlerFactory implements X0.b_2 {
    private final X0.d eventRegistryProvider;
    private final X0.d timeProvider;

    @Override
    public EventQualityProvider get() {
        return newInstance((EventRegistry) this.eventRegistryProvider.get(), (TimeProvider) this.timeProvider.get());
    }

    private QualityHandlerFactory(X0.d eventRegistryProvider, X0.d timeProvider) {
        this.eventRegistryProvider = eventRegistryProvider;
        this.timeProvider = timeProvider;
    }

    public static QualityHandlerFactory create(X0.d eventRegistryProvider, X0.d timeProvider) {
        return new QualityHandlerFactory(eventRegistryProvider, timeProvider);
    }

    public static EventQualityProvider newInstance(EventRegistry eventRegistry, TimeProvider timeProvider) {
        return new EventQualityProvider(eventRegistry, timeProvider);
    }
}
