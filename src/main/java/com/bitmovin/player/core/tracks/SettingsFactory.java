/*
 * Builds DashProducerReferenceTimeUpdater instances for dependency injection. create stores three
 * providers, and each get call reads them and passes the values to newInstance, which calls the
 * constructor.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for DashProducerReferenceTimeUpdater. The providers are used in constructor
 * order: source id string, SourceStateSource, ObservableListener.
 */
public final class SettingsFactory implements Factory {
    private final Provider idProvider;

    /**
     * Supplies the SourceStateSource, the second constructor argument.
     */
    private final Provider settingsProvider;

    /**
     * Supplies the ObservableListener, the third constructor argument.
     */
    private final Provider dispatcherProvider;

    private SettingsFactory(Provider provider, Provider provider2, Provider provider3) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    @Override
    public DashProducerReferenceTimeUpdater get() {
        // The providers are queried left to right in argument order; a value of the wrong type
        // makes its cast throw ClassCastException before construction.
        return newInstance((String) this.idProvider.get(), (SourceStateSource) this.settingsProvider.get(), (ObservableListener) this.dispatcherProvider.get());
    }

    public static DashProducerReferenceTimeUpdater newInstance(String str, SourceStateSource session2, ObservableListener observableListener) {
        // Can be called directly with ready-made dependencies, skipping the providers.
        return new DashProducerReferenceTimeUpdater(str, session2, observableListener);
    }

    public static SettingsFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new SettingsFactory(provider, provider2, provider3);
    }
}
