package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.core.advertising.AdPlayerView;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.advertising.ObservableViewGroup;

/**
 * The second create argument is stored in playerProvider and becomes the AdSessionHandle. The
 * third goes to drmProvider and becomes the ObservableViewGroup, so the order matches
 * provideAdPlayerView.
 */
public final class ContextFactory implements X0.b_2 {
    private final X0.d contextProvider;
    private final X0.d drmProvider;
    private final X0.d playerProvider;

    private ContextFactory(X0.d provider, X0.d provider2, X0.d provider3) {
        this.contextProvider = provider;
        this.playerProvider = provider2;
        this.drmProvider = provider3;
    }

    public static ContextFactory create(X0.d provider, X0.d provider2, X0.d provider3) {
        return new ContextFactory(provider, provider2, provider3);
    }

    @Override
    public AdPlayerView get() {
        // Context and both collaborators are read on every call. A wrongly ordered provider fails
        // here with ClassCastException.
        return provideAdPlayerView((Context) this.contextProvider.get(), (AdSessionHandle) this.playerProvider.get(), (ObservableViewGroup) this.drmProvider.get());
    }

    public static AdPlayerView provideAdPlayerView(Context context, AdSessionHandle adSessionHandle, ObservableViewGroup observableViewGroup) {
        AdPlayerView create = AdvertisingFactories.Companion.provideAdPlayerView(context, adSessionHandle, observableViewGroup);
        g4.l_2.j(create);
        return create;
    }
}
