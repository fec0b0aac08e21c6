/*
 * A no-argument Function0 whose constructor index picks the serializer that invoke() returns: 0
 * gives AdCreativeSignalingData's, 1 gives Payload's, and any other value gives Tracking's.
 */
package com.bitmovin.player.api.advertising.interstitials.tracking;

import kotlin.jvm.functions.Function0;

public final class TrackingDataSupplier implements Function0 {

    public final int index;

    public TrackingDataSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return AdCreativeSignalingData.createSerializer();
            case 1:
                return Payload.createSerializer();
            default:
                return Tracking.createSerializer();
        }
    }

}
