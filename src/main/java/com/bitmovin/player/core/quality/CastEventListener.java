/*
 * Forwards a private cast event to one of two handlers on the owning CastVideoQualityController,
 * chosen by the type fixed at construction.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.dispatch.PrivateEvent;
import com.bitmovin.player.core.dispatch.ResultListener;
import com.bitmovin.player.event.PrivateCastEvent;

public final class CastEventListener implements ResultListener {
    // 0 handles available qualities, any other value remote quality changes
    public final int type;
    public final CastVideoQualityController controller;

    @Override
    public final void onEvent(PrivateEvent event) {
        // Each branch casts the event to the class its handler expects, so the listener must be
        // registered only for that event class; any other event would fail here with a
        // ClassCastException.
        switch (this.type) {
            case 0:
                CastVideoQualityController.qualitiesListener$lambda$0(this.controller, (PrivateCastEvent.GetAvailableVideoQualities) event);
                return;
            default:
                CastVideoQualityController.qualityChangedListener$lambda$1(this.controller, (PrivateCastEvent.RemoteVideoQualityChanged) event);
                return;
        }
    }

    public CastEventListener(CastVideoQualityController controller, int type) {
        this.type = type;
        this.controller = controller;
    }
}
