/*
 * Dagger factory for EventQualityProvider: get() takes an EventRegistry and a TimeProvider from
 * its two providers on every call and hands them to newInstance, which builds a new instance each
 * time.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.drm2.EventRegistry;
import com.bitmovin.player.core.source.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QualityHandlerFactory implements Factory {
    private final Provider eventRegistryProvider;
    private final Provider timeProvider;

    @Override
    public EventQualityProvider get() {
        // A provider yielding a value of another type fails here with ClassCastException.
        return newInstance((EventRegistry) this.eventRegistryProvider.get(), (TimeProvider) this.timeProvider.get());
    }

    private QualityHandlerFactory(Provider eventRegistryProvider, Provider timeProvider) {
        this.eventRegistryProvider = eventRegistryProvider;
        this.timeProvider = timeProvider;
    }

    public static QualityHandlerFactory create(Provider eventRegistryProvider, Provider timeProvider) {
        return new QualityHandlerFactory(eventRegistryProvider, timeProvider);
    }

    public static EventQualityProvider newInstance(EventRegistry eventRegistry, TimeProvider timeProvider) {
        return new EventQualityProvider(eventRegistry, timeProvider);
    }
}
