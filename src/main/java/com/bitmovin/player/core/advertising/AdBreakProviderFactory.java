package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.ads3.AdEventReporter;

/**
 * Builds a new LazyAdvertisingBundle on every get() from nine dependencies.
 */
public final class AdBreakProviderFactory implements X0.b_2 {
    private final X0.d adSessionHandleProvider;
    private final X0.d adPlayerViewProvider;
    private final X0.d adPlaybackProvider;
    private final X0.d adScheduler2Provider;
    private final X0.d adLifecycleProvider;
    private final X0.d adQueueProvider;
    private final X0.d adEventReporterProvider;
    private final X0.d adBreakStoreProvider;
    private final X0.d adScheduleControllerProvider;

    private AdBreakProviderFactory(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9) {
        this.adSessionHandleProvider = provider;
        this.adPlayerViewProvider = provider2;
        this.adPlaybackProvider = provider3;
        this.adScheduler2Provider = provider4;
        this.adLifecycleProvider = provider5;
        this.adQueueProvider = provider6;
        this.adEventReporterProvider = provider7;
        this.adBreakStoreProvider = provider8;
        this.adScheduleControllerProvider = provider9;
    }

    /**
     * The nine casts follow field order, so a holder passed in the wrong position throws
     * ClassCastException here.
     */
    @Override
    public LazyAdvertisingBundle get() {
        return newInstance((AdSessionHandle) this.adSessionHandleProvider.get(), (AdPlayerView) this.adPlayerViewProvider.get(), (AdPlayback) this.adPlaybackProvider.get(), (AdScheduler2) this.adScheduler2Provider.get(), (AdLifecycle) this.adLifecycleProvider.get(), (AdQueue) this.adQueueProvider.get(), (AdEventReporter) this.adEventReporterProvider.get(), (AdBreakStore) this.adBreakStoreProvider.get(), (AdScheduleController) this.adScheduleControllerProvider.get());
    }

    public static LazyAdvertisingBundle newInstance(AdSessionHandle adSessionHandle, AdPlayerView adPlayerView, AdPlayback adPlayback, AdScheduler2 adScheduler2, AdLifecycle adLifecycle, AdQueue adQueue, AdEventReporter adEventReporter, AdBreakStore adBreakStore, AdScheduleController adScheduleController) {
        return new LazyAdvertisingBundle(adSessionHandle, adPlayerView, adPlayback, adScheduler2, adLifecycle, adQueue, adEventReporter, adBreakStore, adScheduleController);
    }

    /**
     * Order is fixed: session handle, player view, playback, scheduler, lifecycle, queue, event
     * reporter, break store, schedule controller.
     */
    public static AdBreakProviderFactory create(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9) {
        return new AdBreakProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
}
