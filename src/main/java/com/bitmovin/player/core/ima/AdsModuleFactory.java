/*
 * Dagger factory for ImaAdComponentsFactory, which receives all sixteen ad-related dependencies at
 * once. newFactory captures sixteen providers, get resolves each one and casts it to its expected
 * type, and create passes the results to the ImaAdComponentsFactory constructor in the same order.
 * Every get call resolves all providers again and builds a new ImaAdComponentsFactory. Whether
 * dependencies are shared between those instances therefore depends on how each provider is
 * scoped, not on this class.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.advertising.InternalAdConfig;
import com.bitmovin.player.core.advertising.ObservableViewGroup;
import com.bitmovin.player.core.deficiency.DeficiencyService;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.live.SyncSource;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsModuleFactory implements Factory {
    /**
     * Supplies ImaComponentFactory, the type that AdsObjectProvider in this package builds as a
     * new instance on each get.
     */
    private final Provider imaComponentFactoryProvider;
    private final Provider coroutineScopeProvider;
    private final Provider playbackStateSourceProvider;
    private final Provider dispatchListenerProvider;
    private final Provider deficiencyServiceProvider;
    private final Provider playerConfigProvider;
    private final Provider internalAdConfigProvider;
    private final Provider syncControllerProvider;
    private final Provider syncSourceProvider;
    private final Provider playbackControllerProvider;
    private final Provider observableViewGroupProvider;
    /**
     * The last five providers supply collaborators declared in this package.
     * ImaMainContentObserver, for example, is the type that AdsControllerFactory builds.
     */
    private final Provider adEventRelayProvider;
    private final Provider breakHandlerProvider;
    private final Provider adsManagerHandlerProvider;
    private final Provider imaMainContentObserverProvider;
    private final Provider adsLoaderProvider;

    /**
     * Providers are kept strictly by position; the casts in get say what each supplies. Keep
     * newFactory, this constructor and get in the same order.
     */
    private AdsModuleFactory(
        Provider provider,
        Provider provider2,
        Provider provider3,
        Provider provider4,
        Provider provider5,
        Provider provider6,
        Provider provider7,
        Provider provider8,
        Provider provider9,
        Provider provider10,
        Provider provider11,
        Provider provider12,
        Provider provider13,
        Provider provider14,
        Provider provider15,
        Provider provider16
        ) {
        // Assignment follows parameter position only. provider fills the ImaComponentFactory slot
        // and provider16 the AdsLoaderController slot. Swapping two arguments in newFactory still
        // compiles but throws ClassCastException once get runs.
        this.imaComponentFactoryProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.playbackStateSourceProvider = provider3;
        this.dispatchListenerProvider = provider4;
        this.deficiencyServiceProvider = provider5;
        this.playerConfigProvider = provider6;
        this.internalAdConfigProvider = provider7;
        this.syncControllerProvider = provider8;
        this.syncSourceProvider = provider9;
        this.playbackControllerProvider = provider10;
        this.observableViewGroupProvider = provider11;
        this.adEventRelayProvider = provider12;
        this.breakHandlerProvider = provider13;
        this.adsManagerHandlerProvider = provider14;
        this.imaMainContentObserverProvider = provider15;
        this.adsLoaderProvider = provider16;
    }

    @Override
    public ImaAdComponentsFactory get() {
        // Java evaluates arguments left to right, so the providers are called in field order on
        // each call, along with any object construction they do. If one provider throws, the whole
        // call fails and no factory is returned.
        return create((ImaComponentFactory) this.imaComponentFactoryProvider.get(),
                (CoroutineScopeProvider) this.coroutineScopeProvider.get(),
                (PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (DispatchListener) this.dispatchListenerProvider.get(),
                (DeficiencyService) this.deficiencyServiceProvider.get(),
                (PlayerConfig) this.playerConfigProvider.get(),
                (InternalAdConfig) this.internalAdConfigProvider.get(),
                (SyncController) this.syncControllerProvider.get(),
                (SyncSource) this.syncSourceProvider.get(),
                (PlaybackController) this.playbackControllerProvider.get(),
                (ObservableViewGroup) this.observableViewGroupProvider.get(),
                (AdEventRelayProvider) this.adEventRelayProvider.get(),
                (AdBreakHandler) this.breakHandlerProvider.get(),
                (AdsManagerHandler) this.adsManagerHandlerProvider.get(),
                (ImaMainContentObserver) this.imaMainContentObserverProvider.get(),
                (AdsLoaderController) this.adsLoaderProvider.get());
    }

    /**
     * Takes already resolved objects, so an ImaAdComponentsFactory can be built without Provider
     * wrappers. It does no checks of its own and forwards each argument unchanged.
     */
    public static ImaAdComponentsFactory create(
        ImaComponentFactory imaComponentFactory,
        CoroutineScopeProvider coroutineScopeProvider,
        PlaybackStateSource playbackStateSource,
        DispatchListener dispatchListener,
        DeficiencyService deficiencyService,
        PlayerConfig playerConfig,
        InternalAdConfig internalAdConfig,
        SyncController syncController,
        SyncSource syncSource,
        PlaybackController playbackController,
        ObservableViewGroup observableViewGroup,
        AdEventRelayProvider adEventRelayProvider,
        AdBreakHandler adBreakHandler,
        AdsManagerHandler adsManagerHandler,
        ImaMainContentObserver imaMainContentObserver,
        AdsLoaderController adsLoaderController
        ) {
        return new ImaAdComponentsFactory(
            imaComponentFactory,
            coroutineScopeProvider,
            playbackStateSource,
            dispatchListener,
            deficiencyService,
            playerConfig,
            internalAdConfig,
            syncController,
            syncSource,
            playbackController,
            observableViewGroup,
            adEventRelayProvider,
            adBreakHandler,
            adsManagerHandler,
            imaMainContentObserver,
            adsLoaderController
        );
    }

    /**
     * The only public way to build this factory. It stores the providers and calls none of them,
     * so resolution waits until get.
     */
    public static AdsModuleFactory newFactory(
        Provider provider,
        Provider provider2,
        Provider provider3,
        Provider provider4,
        Provider provider5,
        Provider provider6,
        Provider provider7,
        Provider provider8,
        Provider provider9,
        Provider provider10,
        Provider provider11,
        Provider provider12,
        Provider provider13,
        Provider provider14,
        Provider provider15,
        Provider provider16
        ) {
        return new AdsModuleFactory(
            provider,
            provider2,
            provider3,
            provider4,
            provider5,
            provider6,
            provider7,
            provider8,
            provider9,
            provider10,
            provider11,
            provider12,
            provider13,
            provider14,
            provider15,
            provider16
        );
    }
}
