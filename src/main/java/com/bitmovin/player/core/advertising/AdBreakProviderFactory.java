/*
 * Dagger factory that builds a LazyAdvertisingBundle from nine providers. create() only stores the
 * providers. Each get() asks every provider for an instance, casts it to the type newInstance
 * expects and passes all nine on in a fixed order. The providers are raw, so one that yields the
 * wrong type fails with ClassCastException inside get().
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.ads3.AdEventReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdBreakProviderFactory implements Factory {
    private final Provider adSessionHandleProvider;
    private final Provider adPlayerViewProvider;
    private final Provider adPlaybackProvider;
    private final Provider adScheduler2Provider;
    private final Provider adLifecycleProvider;
    private final Provider adQueueProvider;
    private final Provider adEventReporterProvider;
    private final Provider adBreakStoreProvider;
    private final Provider adScheduleControllerProvider;

    /**
     * Position matters: provider through provider9 become, in order, the sources of the session
     * handle, player view, playback, item loader, lifecycle, queue, event reporter, break store
     * and schedule controller.
     */
    private AdBreakProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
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
     * Every call queries all nine providers again, so whether the bundle shares parts with earlier
     * bundles depends on how those providers are scoped.
     */
    @Override
    public LazyAdvertisingBundle get() {
        return newInstance((AdSessionHandle) this.adSessionHandleProvider.get(), (AdPlayerView) this.adPlayerViewProvider.get(), (AdPlayback) this.adPlaybackProvider.get(), (AdItemLoader) this.adScheduler2Provider.get(), (AdLifecycle) this.adLifecycleProvider.get(), (AdQueue) this.adQueueProvider.get(), (AdEventReporter) this.adEventReporterProvider.get(), (AdBreakStore) this.adBreakStoreProvider.get(), (AdScheduleController) this.adScheduleControllerProvider.get());
    }

    /**
     * Builds the bundle directly from ready instances, in the same argument order as the
     * constructor.
     */
    public static LazyAdvertisingBundle newInstance(AdSessionHandle adSessionHandle, AdPlayerView adPlayerView, AdPlayback adPlayback, AdItemLoader adScheduler2, AdLifecycle adLifecycle, AdQueue adQueue, AdEventReporter adEventReporter, AdBreakStore adBreakStore, AdScheduleController adScheduleController) {
        return new LazyAdvertisingBundle(adSessionHandle, adPlayerView, adPlayback, adScheduler2, adLifecycle, adQueue, adEventReporter, adBreakStore, adScheduleController);
    }

    public static AdBreakProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new AdBreakProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
}
