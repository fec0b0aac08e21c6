/*
 * Builds DownloadQualityListener instances for dependency injection. create stores three
 * providers, and each get call asks every provider for its value and passes the results to
 * newInstance, which runs the constructor.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for DownloadQualityListener. The providers are used in constructor order: source
 * id string, SourceStateSource, ObservableListener.
 */
public final class QualityFactory implements Factory {
    private final Provider idProvider;

    /**
     * Supplies the SourceStateSource; the provider is untyped, so its value is only checked by the
     * cast in get.
     */
    private final Provider settingsProvider;

    /**
     * Supplies the ObservableListener that becomes the third constructor argument.
     */
    private final Provider dispatcherProvider;

    private QualityFactory(Provider provider, Provider provider2, Provider provider3) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    @Override
    public DownloadQualityListener get() {
        // Java evaluates arguments left to right, so the providers are queried in id, state,
        // listener order. A provider returning the wrong type fails here with ClassCastException.
        return newInstance((String) this.idProvider.get(), (SourceStateSource) this.settingsProvider.get(), (ObservableListener) this.dispatcherProvider.get());
    }

    public static DownloadQualityListener newInstance(String str, SourceStateSource session2, ObservableListener observableListener) {
        return new DownloadQualityListener(str, session2, observableListener);
    }

    public static QualityFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new QualityFactory(provider, provider2, provider3);
    }
}
