/*
 * Dagger factory that builds an AdvertisingApiImpl from a dispatch listener, an observable view
 * group and a player state source. create() only stores the three providers; each get() resolves
 * and casts them again and constructs a new instance.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.state.PlayerStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SchedulerProviderFactory implements Factory {
    private final Provider dispatchListenerProvider;
    private final Provider viewGroupProvider;
    private final Provider rendererProvider;

    /**
     * Arguments map by position to listener, view group and state source, matching create() and
     * newInstance.
     */
    private SchedulerProviderFactory(Provider dispatchListenerProvider, Provider viewGroupProvider, Provider rendererProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.viewGroupProvider = viewGroupProvider;
        this.rendererProvider = rendererProvider;
    }

    @Override
    public AdvertisingApiImpl get() {
        // rendererProvider must yield a PlayerStateSource; a wrong type from any provider throws
        // ClassCastException here.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (ObservableViewGroup) this.viewGroupProvider.get(), (PlayerStateSource) this.rendererProvider.get());
    }

    public static AdvertisingApiImpl newInstance(DispatchListener dispatchListener, ObservableViewGroup observableViewGroup, PlayerStateSource renderer2) {
        return new AdvertisingApiImpl(dispatchListener, observableViewGroup, renderer2);
    }

    public static SchedulerProviderFactory create(Provider dispatchListenerProvider, Provider viewGroupProvider, Provider rendererProvider) {
        return new SchedulerProviderFactory(dispatchListenerProvider, viewGroupProvider, rendererProvider);
    }
}
