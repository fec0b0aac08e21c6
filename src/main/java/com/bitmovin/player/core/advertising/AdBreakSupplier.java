package com.bitmovin.player.core.advertising;

public final class AdBreakSupplier implements V1.a_2 {
    public final AdItemController adItemController;
    public final AdStateListener listener;

    public AdBreakSupplier(AdItemController adItemController, AdStateCallback adStateCallback) {
        this.adItemController = adItemController;
        this.listener = adStateCallback;
    }

    /**
     * The cast always succeeds because the constructor only accepts an AdStateCallback and the
     * field is final.
     */
    @Override
    public final Object invoke() {
        return AdStatusCollector.unregisterListener(this.adItemController, (AdStateCallback) this.listener);
    }
}
