/*
 * Dagger factory that wraps the AdPlayerController from its single provider in a new
 * InterstitialEventEmitter on each get call.
 */
package com.bitmovin.player.core.interstitial3;

import com.bitmovin.player.core.advertising.AdPlayerController;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerProvider implements Factory {

    private final Provider sourceProvider;

    private ControllerProvider(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public InterstitialEventEmitter get() {
        // The provider's value is cast to AdPlayerController, and a different type throws
        // ClassCastException. The provider is asked for its value again on every get.
        return newInstance((AdPlayerController) sourceProvider.get());
    }

    public static InterstitialEventEmitter newInstance(AdPlayerController eventSource) {
        return new InterstitialEventEmitter(eventSource);
    }

    public static ControllerProvider create(Provider sourceProvider) {
        return new ControllerProvider(sourceProvider);
    }
}
