/*
 * Dagger factory that assembles an ExoPlayerAdapter from eleven dependencies: context, player
 * state source, coroutine scope, dispatch listener, track selector, load control, analytics
 * collector, decoder performance reporter, renderers factory, bandwidth meter and ExoPlayerConfig.
 * The provider-taking create stores the providers; get() then feeds their values, in that same
 * positional order, to the static create, which calls the adapter constructor.
 */
package com.bitmovin.player.core.drm2;

import android.content.Context;

import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector;
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.PlayerStateSource;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Every get() creates a new ExoPlayerAdapter and resolves all eleven providers on each call.
 * Because of this, the adapter's dependencies are shared only if the providers themselves return
 * shared instances.
 */
public final class PlayerFactory implements Factory<ExoPlayerAdapter> {
    /**
     * Fields are declared in a different order than the constructor takes them, so each is bound
     * by the assignments in the constructor, not by position.
     */
    private final Provider<ExoPlayerConfig> exoPlayerConfigProvider;
    private final Provider<BitmovinRenderersFactory> bitmovinRenderersFactoryProvider;
    private final Provider<Context> contextProvider;
    /**
     * Holds the PlayerStateSource provider despite its name; its value becomes the adapter's
     * second constructor argument.
     */
    private final Provider<PlayerStateSource> renderer2Provider;
    private final Provider<ReadingPeriodAnalyticsCollector> readingPeriodAnalyticsCollectorProvider;
    private final Provider<PlayerCoroutineScope> playerCoroutineScopeProvider;
    private final Provider<DecoderPerformanceReporter> decoderPerformanceReporterProvider;
    private final Provider<DefaultTrackSelector> defaultTrackSelectorProvider;
    private final Provider<LoadControl> loadControlProvider;
    private final Provider<DispatchListener> dispatchListenerProvider;
    private final Provider<TransferListenerBandwidthMeter> transferListenerBandwidthMeterProvider;

    /**
     * The eleven provider types all differ, so swapping two arguments fails to compile rather than
     * silently miswiring; for example provider2 must be the PlayerStateSource provider and
     * provider11 the ExoPlayerConfig provider.
     */
    private PlayerFactory(Provider<Context> provider, Provider<PlayerStateSource> provider2, Provider<PlayerCoroutineScope> provider3, Provider<DispatchListener> provider4, Provider<DefaultTrackSelector> provider5, Provider<LoadControl> provider6, Provider<ReadingPeriodAnalyticsCollector> provider7, Provider<DecoderPerformanceReporter> provider8, Provider<BitmovinRenderersFactory> provider9, Provider<TransferListenerBandwidthMeter> provider10, Provider<ExoPlayerConfig> provider11) {
        this.contextProvider = provider;
        this.renderer2Provider = provider2;
        this.playerCoroutineScopeProvider = provider3;
        this.dispatchListenerProvider = provider4;
        this.defaultTrackSelectorProvider = provider5;
        this.loadControlProvider = provider6;
        this.readingPeriodAnalyticsCollectorProvider = provider7;
        this.decoderPerformanceReporterProvider = provider8;
        this.bitmovinRenderersFactoryProvider = provider9;
        this.transferListenerBandwidthMeterProvider = provider10;
        this.exoPlayerConfigProvider = provider11;
    }

    @Override
    public ExoPlayerAdapter get() {
        // Providers are resolved left to right in constructor order before the adapter is built,
        // so if one of them throws, the adapter is never constructed and the later providers are
        // not asked.
        return create(this.contextProvider.get(), this.renderer2Provider.get(), this.playerCoroutineScopeProvider.get(), this.dispatchListenerProvider.get(), this.defaultTrackSelectorProvider.get(), this.loadControlProvider.get(), this.readingPeriodAnalyticsCollectorProvider.get(), this.decoderPerformanceReporterProvider.get(), this.bitmovinRenderersFactoryProvider.get(), this.transferListenerBandwidthMeterProvider.get(), this.exoPlayerConfigProvider.get());
    }

    /**
     * Only stores the providers; none of them is resolved until get() is called.
     */
    public static PlayerFactory create(Provider<Context> provider, Provider<PlayerStateSource> provider2, Provider<PlayerCoroutineScope> provider3, Provider<DispatchListener> provider4, Provider<DefaultTrackSelector> provider5, Provider<LoadControl> provider6, Provider<ReadingPeriodAnalyticsCollector> provider7, Provider<DecoderPerformanceReporter> provider8, Provider<BitmovinRenderersFactory> provider9, Provider<TransferListenerBandwidthMeter> provider10, Provider<ExoPlayerConfig> provider11) {
        return new PlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Builds the adapter directly from ready instances, passing the arguments to the constructor
     * in exactly the order they are received.
     */
    public static ExoPlayerAdapter create(Context context, PlayerStateSource renderer2, PlayerCoroutineScope playerCoroutineScope, DispatchListener dispatchListener, DefaultTrackSelector defaultTrackSelector, LoadControl loadControl, ReadingPeriodAnalyticsCollector readingPeriodAnalyticsCollector, DecoderPerformanceReporter decoderPerformanceReporter, BitmovinRenderersFactory bitmovinRenderersFactory, TransferListenerBandwidthMeter transferListenerBandwidthMeter, ExoPlayerConfig exoPlayerConfig) {
        return new ExoPlayerAdapter(context, renderer2, playerCoroutineScope, dispatchListener, defaultTrackSelector, loadControl, readingPeriodAnalyticsCollector, decoderPerformanceReporter, bitmovinRenderersFactory, transferListenerBandwidthMeter, exoPlayerConfig);
    }
}
