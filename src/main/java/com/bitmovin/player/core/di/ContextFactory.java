/*
 * Supplies an AdPlayerView built by AdvertisingFactories.Companion from an Android Context, an
 * AdSessionHandle and an ObservableViewGroup, each fetched from its own provider on every get();
 * the static provideAdPlayerView checks the result before returning it.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.core.advertising.AdPlayerView;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.advertising.ObservableViewGroup;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
    private final Provider contextProvider;
    private final Provider drmProvider;
    private final Provider playerProvider;

    private ContextFactory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        // The second create argument lands in playerProvider and is read as the AdSessionHandle;
        // the third lands in drmProvider and becomes the ObservableViewGroup.
        this.playerProvider = provider2;
        this.drmProvider = provider3;
    }

    public static ContextFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ContextFactory(provider, provider2, provider3);
    }

    @Override
    public AdPlayerView get() {
        return provideAdPlayerView((Context) this.contextProvider.get(), (AdSessionHandle) this.playerProvider.get(), (ObservableViewGroup) this.drmProvider.get());
    }

    public static AdPlayerView provideAdPlayerView(Context context, AdSessionHandle adSessionHandle, ObservableViewGroup observableViewGroup) {
        AdPlayerView create = AdvertisingFactories.Companion.provideAdPlayerView(context, adSessionHandle, observableViewGroup);
        // Throws NullPointerException rather than returning a null view.
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
