/*
 * Dagger factory that builds a RendererReportProcessor from a PlayerCoroutineScope, a
 * ReadingPeriodAnalyticsCollector and a DeficiencyService, either by resolving stored providers in
 * get() or from ready instances through the static create.
 */
package com.bitmovin.player.core.drm2;

import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector;
import com.bitmovin.player.core.deficiency.DeficiencyService;
import com.bitmovin.player.core.session.PlayerCoroutineScope;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class MediaSessionFactory implements Factory<RendererReportProcessor> {
    private final Provider<DeficiencyService> deficiencyServiceProvider;
    /**
     * Despite its name this field holds the PlayerCoroutineScope provider, which supplies the
     * processor's first constructor argument.
     */
    private final Provider<PlayerCoroutineScope> castSeekHelperProvider;
    private final Provider<ReadingPeriodAnalyticsCollector> readingPeriodAnalyticsCollectorProvider;

    /**
     * Providers arrive as scope, collector, service; because the three types differ, passing them
     * in another order does not compile.
     */
    private MediaSessionFactory(Provider<PlayerCoroutineScope> provider, Provider<ReadingPeriodAnalyticsCollector> provider2, Provider<DeficiencyService> provider3) {
        this.castSeekHelperProvider = provider;
        this.readingPeriodAnalyticsCollectorProvider = provider2;
        this.deficiencyServiceProvider = provider3;
    }

    @Override
    public RendererReportProcessor get() {
        // Each call resolves all three providers and constructs a new processor, so sharing of the
        // dependencies depends on what the providers return.
        return create(this.castSeekHelperProvider.get(), this.readingPeriodAnalyticsCollectorProvider.get(), this.deficiencyServiceProvider.get());
    }

    public static MediaSessionFactory create(Provider<PlayerCoroutineScope> provider, Provider<ReadingPeriodAnalyticsCollector> provider2, Provider<DeficiencyService> provider3) {
        return new MediaSessionFactory(provider, provider2, provider3);
    }

    public static RendererReportProcessor create(PlayerCoroutineScope castSeekHelper, ReadingPeriodAnalyticsCollector readingPeriodAnalyticsCollector, DeficiencyService deficiencyService) {
        return new RendererReportProcessor(castSeekHelper, readingPeriodAnalyticsCollector, deficiencyService);
    }
}
