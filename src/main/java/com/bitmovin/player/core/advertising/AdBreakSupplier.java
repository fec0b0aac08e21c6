/*
 * When invoked, unregisters the stored callback from the stored ad item controller through
 * AdStatusCollector and returns that call's result.
 */
package com.bitmovin.player.core.advertising;

import kotlin.jvm.functions.Function0;

public final class AdBreakSupplier implements Function0 {
    public final AdItemController adItemController;
    public final AdStateListener listener;

    public AdBreakSupplier(AdItemController adItemController, AdStateCallback adStateCallback) {
        this.adItemController = adItemController;
        this.listener = adStateCallback;
    }

    @Override
    public final Object invoke() {
        // Cannot fail: the final field is set only from an AdStateCallback.
        return AdStatusCollector.unregisterListener(this.adItemController, (AdStateCallback) this.listener);
    }
}
