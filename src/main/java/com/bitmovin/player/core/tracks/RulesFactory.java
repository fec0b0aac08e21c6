/*
 * Builds AudioTrackSelectionListener instances for dependency injection. create keeps three
 * providers, and each get call reads them and hands the values to newInstance, which calls the
 * constructor directly.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.audio.TrackRules;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for AudioTrackSelectionListener. The providers are used in constructor order:
 * source id string, SourceStateSource, TrackRules.
 */
public final class RulesFactory implements Factory {
    private final Provider idProvider;

    private final Provider settingsProvider;

    /**
     * Supplies the TrackRules passed as the third constructor argument.
     */
    private final Provider rulesProvider;

    private RulesFactory(Provider provider, Provider provider2, Provider provider3) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
        this.rulesProvider = provider3;
    }

    @Override
    public AudioTrackSelectionListener get() {
        // Providers are read left to right in argument order; a provider yielding an unexpected
        // type makes its cast throw ClassCastException.
        return newInstance((String) this.idProvider.get(), (SourceStateSource) this.settingsProvider.get(), (TrackRules) this.rulesProvider.get());
    }

    public static AudioTrackSelectionListener newInstance(String str, SourceStateSource session2, TrackRules trackRules) {
        return new AudioTrackSelectionListener(str, session2, trackRules);
    }

    public static RulesFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new RulesFactory(provider, provider2, provider3);
    }
}
