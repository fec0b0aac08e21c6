package com.bitmovin.player.core.advertising;

/**
 * target must match type: type 0 needs an r3.w_2, and any other type needs an AdScheduler.
 * Otherwise the cast in onStateChanged throws ClassCastException.
 */
public final class AdStateCallback implements AdStateListener {
    public final int type;
    public final Object target;

    public AdStateCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(AdItemController adItemController, AdLoadState adLoadState) {
        switch (this.type) {
            case 0:
                AdStatusCollector.sendStatusFromFlow((r3.w_2) this.target, adItemController, adLoadState);
                return;
            default:
                AdScheduler.onAdItemStatusChanged((AdScheduler) this.target, adItemController, adLoadState);
                return;
        }
    }
}
