package com.bitmovin.player.core.advertising;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * target must match type: type 0 needs a ProducerScope, and any other type needs an AdScheduler.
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
                AdStatusCollector.sendStatusFromFlow((ProducerScope) this.target, adItemController, adLoadState);
                return;
            default:
                AdScheduler.onAdItemStatusChanged((AdScheduler) this.target, adItemController, adLoadState);
                return;
        }
    }
}
