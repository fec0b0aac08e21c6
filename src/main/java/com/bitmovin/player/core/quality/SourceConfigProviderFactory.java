/*
 * Dagger factory for SourceConfigProvider. get() reads a SourceConfig, a TrackGroupSupportChecker
 * and a SourceDeficiencyService from three providers on each call and passes them to newInstance,
 * which builds a new provider.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.deficiency.SourceDeficiencyService;
import com.bitmovin.player.core.tracks.TrackGroupSupportChecker;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceConfigProviderFactory implements Factory {
    private final Provider deficiencyServiceProvider;
    private final Provider sourceConfigProvider;
    private final Provider trackGroupSupportCheckerProvider;

    @Override
    public SourceConfigProvider get() {
        // Arguments follow newInstance's order (config, support checker, deficiency service)
        // rather than field order; a provider yielding another type throws ClassCastException
        // here.
        return newInstance((SourceConfig) this.sourceConfigProvider.get(), (TrackGroupSupportChecker) this.trackGroupSupportCheckerProvider.get(), (SourceDeficiencyService) this.deficiencyServiceProvider.get());
    }

    private SourceConfigProviderFactory(Provider sourceConfigProvider, Provider trackGroupSupportCheckerProvider, Provider deficiencyServiceProvider) {
        this.sourceConfigProvider = sourceConfigProvider;
        this.trackGroupSupportCheckerProvider = trackGroupSupportCheckerProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    /**
     * Providers are stored as given and not called until get(), so a wrong or failing provider
     * only shows up then.
     */
    public static SourceConfigProviderFactory create(Provider sourceConfigProvider, Provider trackGroupSupportCheckerProvider, Provider deficiencyServiceProvider) {
        return new SourceConfigProviderFactory(sourceConfigProvider, trackGroupSupportCheckerProvider, deficiencyServiceProvider);
    }

    public static SourceConfigProvider newInstance(SourceConfig sourceConfig, TrackGroupSupportChecker trackGroupSupportChecker, SourceDeficiencyService deficiencyService2) {
        return new SourceConfigProvider(sourceConfig, trackGroupSupportChecker, deficiencyService2);
    }
}
