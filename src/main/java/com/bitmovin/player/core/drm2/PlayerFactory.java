package com.bitmovin.player.core.drm2;

import android.content.Context;

import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector;
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.renderer.PlayerRenderersFactory;
import com.bitmovin.player.core.retry.RetryPolicy;
import com.bitmovin.player.core.session.CastSeekHelper;
import com.bitmovin.player.core.state.Renderer2;
import com.bitmovin.player.core.abr.AdAwareTrackSelector;

import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Every get() creates a new ExoPlayerAdapter and resolves all twelve providers on each call.
 * Because of this, the adapter's dependencies are shared only if the providers themselves return
 * shared instances.
 */
public final class PlayerFactory implements Factory<ExoPlayerAdapter> {
    private final Provider<ExoPlayerConfig> exoPlayerConfigProvider;
    private final Provider<PlayerRenderersFactory> playerRenderersFactoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Renderer2> renderer2Provider;
    private final Provider<ReadingPeriodAnalyticsCollector> readingPeriodAnalyticsCollectorProvider;
    private final Provider<CastSeekHelper> castSeekHelperProvider;
    private final Provider<RetryPolicy> retryPolicyProvider;
    private final Provider<EventRegistry> eventRegistryProvider;
    private final Provider<AdAwareTrackSelector> adAwareTrackSelectorProvider;
    private final Provider<PlayerLoadControl> playerLoadControlProvider;
    private final Provider<DispatchListener> dispatchListenerProvider;
    private final Provider<TransferListenerBandwidthMeter> transferListenerBandwidthMeterProvider;

    /**
     * The field declarations are listed in a different order from these parameters. The parameter
     * order is the one that counts: get() and both create overloads follow it, and it matches the
     * ExoPlayerAdapter constructor. A new dependency must be added in the same position in all
     * four places.
     */
    private PlayerFactory(Provider<Context> provider, Provider<Renderer2> provider2, Provider<CastSeekHelper> provider3, Provider<DispatchListener> provider4, Provider<AdAwareTrackSelector> provider5, Provider<PlayerLoadControl> provider6, Provider<ReadingPeriodAnalyticsCollector> provider7, Provider<EventRegistry> provider8, Provider<PlayerRenderersFactory> provider9, Provider<TransferListenerBandwidthMeter> provider10, Provider<RetryPolicy> provider11, Provider<ExoPlayerConfig> provider12) {
        this.contextProvider = provider;
        this.renderer2Provider = provider2;
        this.castSeekHelperProvider = provider3;
        this.dispatchListenerProvider = provider4;
        this.adAwareTrackSelectorProvider = provider5;
        this.playerLoadControlProvider = provider6;
        this.readingPeriodAnalyticsCollectorProvider = provider7;
        this.eventRegistryProvider = provider8;
        this.playerRenderersFactoryProvider = provider9;
        this.transferListenerBandwidthMeterProvider = provider10;
        this.retryPolicyProvider = provider11;
        this.exoPlayerConfigProvider = provider12;
    }

    @Override
    public ExoPlayerAdapter get() {
        // Each provider is queried exactly once per get(), in constructor-parameter order. Any
        // provider that has side effects on first access sees them happen in this order.
        return create(this.contextProvider.get(), this.renderer2Provider.get(), this.castSeekHelperProvider.get(), this.dispatchListenerProvider.get(), this.adAwareTrackSelectorProvider.get(), this.playerLoadControlProvider.get(), this.readingPeriodAnalyticsCollectorProvider.get(), this.eventRegistryProvider.get(), this.playerRenderersFactoryProvider.get(), this.transferListenerBandwidthMeterProvider.get(), this.retryPolicyProvider.get(), this.exoPlayerConfigProvider.get());
    }

    public static PlayerFactory create(Provider<Context> provider, Provider<Renderer2> provider2, Provider<CastSeekHelper> provider3, Provider<DispatchListener> provider4, Provider<AdAwareTrackSelector> provider5, Provider<PlayerLoadControl> provider6, Provider<ReadingPeriodAnalyticsCollector> provider7, Provider<EventRegistry> provider8, Provider<PlayerRenderersFactory> provider9, Provider<TransferListenerBandwidthMeter> provider10, Provider<RetryPolicy> provider11, Provider<ExoPlayerConfig> provider12) {
        return new PlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * This is the only place that maps parameters onto the ExoPlayerAdapter constructor.
     * Mismatched positions between types that share a supertype would compile without error.
     */
    public static ExoPlayerAdapter create(Context context, Renderer2 renderer2, CastSeekHelper castSeekHelper, DispatchListener dispatchListener, AdAwareTrackSelector adAwareTrackSelector, PlayerLoadControl playerLoadControl, ReadingPeriodAnalyticsCollector readingPeriodAnalyticsCollector, EventRegistry eventRegistry, PlayerRenderersFactory playerRenderersFactory, TransferListenerBandwidthMeter transferListenerBandwidthMeter, RetryPolicy retryPolicy, ExoPlayerConfig exoPlayerConfig) {
        return new ExoPlayerAdapter(context, renderer2, castSeekHelper, dispatchListener, adAwareTrackSelector, playerLoadControl, readingPeriodAnalyticsCollector, eventRegistry, playerRenderersFactory, transferListenerBandwidthMeter, retryPolicy, exoPlayerConfig);
    }
}
