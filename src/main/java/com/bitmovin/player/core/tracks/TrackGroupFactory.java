/*
 * Builds TracksChangeHandler instances for dependency injection. create keeps six providers, and
 * each get call reads every one and passes the values to newInstance, which calls the constructor.
 * newInstance can also be given the dependencies directly.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.subtitle.ManifestSource;
import com.bitmovin.player.core.quality.TrackGroupFilter;
import com.bitmovin.player.core.audio.TrackMapper;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for TracksChangeHandler. The providers are used in constructor order: source id
 * string, SourceStateSource, TrackGroupFilter, ManifestSource, TrackMapper, ObservableListener. The field names
 * do not describe what each one supplies.
 */
public final class TrackGroupFactory implements Factory {
    private final Provider idProvider;

    /**
     * Supplies the SourceStateSource, passed second.
     */
    private final Provider settingsProvider;

    /**
     * Supplies the TrackGroupFilter, passed third as the trackPolicy argument.
     */
    private final Provider policyProvider;

    /**
     * Supplies the ManifestSource, passed fourth.
     */
    private final Provider managerProvider;

    /**
     * Supplies the TrackMapper, passed fifth as the trackFilter argument.
     */
    private final Provider filterProvider;

    /**
     * Supplies the ObservableListener, passed last.
     */
    private final Provider dispatcherProvider;

    private TrackGroupFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
        this.policyProvider = provider3;
        this.managerProvider = provider4;
        this.filterProvider = provider5;
        this.dispatcherProvider = provider6;
    }

    @Override
    public TracksChangeHandler get() {
        // Arguments are evaluated left to right, so the providers are queried in field order.
        // Because the casts rely on position, reordering fields or constructor parameters without
        // updating this line makes get throw ClassCastException.
        return newInstance((String) this.idProvider.get(), (SourceStateSource) this.settingsProvider.get(), (TrackGroupFilter) this.policyProvider.get(), (ManifestSource) this.managerProvider.get(), (TrackMapper) this.filterProvider.get(), (ObservableListener) this.dispatcherProvider.get());
    }

    public static TracksChangeHandler newInstance(String str, SourceStateSource session2, TrackGroupFilter trackPolicy, ManifestSource manifestSource, TrackMapper trackFilter, ObservableListener observableListener) {
        return new TracksChangeHandler(str, session2, trackPolicy, manifestSource, trackFilter, observableListener);
    }

    public static TrackGroupFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new TrackGroupFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
