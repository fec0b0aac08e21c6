/*
 * Function that forwards a private cast event to CastTrackObserver's subtitle or audio handler,
 * chosen by kind, and returns that handler's result.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.event.PrivateCastEvent;

import kotlin.jvm.functions.Function1;

public final class TrackEventMapper implements Function1 {
    // 0 handles subtitle requests, any other value handles audio requests.
    public final int kind;
    public final CastTrackObserver target;

    public TrackEventMapper(CastTrackObserver castTrackObserver, int i) {
        this.kind = i;
        this.target = castTrackObserver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to the event type for this kind, so passing the other event
                // type throws ClassCastException.
                return CastTrackObserver.onGetAvailableSubtitles(this.target, (PrivateCastEvent.GetAvailableSubtitles) obj);
            default:
                return CastTrackObserver.onGetAvailableAudio(this.target, (PrivateCastEvent.GetAvailableAudio) obj);
        }
    }
}
