/*
 * Builds ActivePeriodProcessor instances for dependency injection. create stores seven providers,
 * and each get call reads all of them and passes the values to newInstance, which calls the
 * constructor. newInstance also accepts ready-made dependencies directly.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ActivePeriodProcessor. The providers are used in constructor order: source id
 * string, PlayerCoroutineScope, SourceConfig, SourceStateSource, ObservableListener, player API, DASH
 * period listener. The field names do not describe what each one supplies.
 */
public final class SourceItemFactory implements Factory {
    private final Provider idProvider;

    /**
     * Supplies the PlayerCoroutineScope, passed second.
     */
    private final Provider loaderProvider;

    /**
     * Supplies the SourceConfig, passed third.
     */
    private final Provider configProvider;

    /**
     * Supplies the SourceStateSource, passed fourth.
     */
    private final Provider selectionProvider;

    /**
     * Supplies the ObservableListener, passed fifth.
     */
    private final Provider settingsProvider;

    /**
     * Supplies the PlayerApi, passed sixth.
     */
    private final Provider dispatcherProvider;

    /**
     * Supplies the DashPeriodListener, passed last.
     */
    private final Provider listenerProvider;

    private SourceItemFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.idProvider = provider;
        this.loaderProvider = provider2;
        this.configProvider = provider3;
        this.selectionProvider = provider4;
        this.settingsProvider = provider5;
        this.dispatcherProvider = provider6;
        this.listenerProvider = provider7;
    }

    @Override
    public ActivePeriodProcessor get() {
        // Providers are read left to right, so each field must sit at the argument position
        // matching its type. Swapping two fields would make a cast throw ClassCastException at get
        // time rather than at create time.
        return newInstance((String) this.idProvider.get(), (PlayerCoroutineScope) this.loaderProvider.get(), (SourceConfig) this.configProvider.get(), (SourceStateSource) this.selectionProvider.get(), (ObservableListener) this.settingsProvider.get(), (PlayerApi) this.dispatcherProvider.get(), (DashPeriodListener) this.listenerProvider.get());
    }

    public static ActivePeriodProcessor newInstance(String str, PlayerCoroutineScope playerCoroutineScope, SourceConfig sourceConfig, SourceStateSource session2, ObservableListener observableListener, PlayerApi playerApi, DashPeriodListener dashPeriodListener) {
        return new ActivePeriodProcessor(str, playerCoroutineScope, sourceConfig, session2, observableListener, playerApi, dashPeriodListener);
    }

    public static SourceItemFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new SourceItemFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
}
