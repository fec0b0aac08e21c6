package com.bitmovin.player.core.interstitial3;

import com.bitmovin.player.core.advertising.AdPlayerController;

/**
 * Each get() wraps the AdPlayerController from the single source in a new
 * InterstitialEventEmitter. The source must yield that type, or the cast throws.
 */
public final class ControllerProvider implements X0.b_2 {

    private final X0.d sourceProvider;

    private ControllerProvider(X0.d sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public InterstitialEventEmitter get() {
        return newInstance((AdPlayerController) sourceProvider.get());
    }

    public static InterstitialEventEmitter newInstance(AdPlayerController eventSource) {
        return new InterstitialEventEmitter(eventSource);
    }

    public static ControllerProvider create(X0.d sourceProvider) {
        return new ControllerProvider(sourceProvider);
    }
}
