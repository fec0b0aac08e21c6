/*
 * A Function1 that forwards a player or source event to one of three static AdEventReporter
 * handlers for a fixed owner, and returns whatever that handler returns.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;

import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function1 {
    public final int index;
    public final AdEventReporter owner;

    public EventDispatcher(AdEventReporter adEventReporter, int i) {
        this.index = i;
        this.owner = adEventReporter;
    }

    // The index selects which reporter handler receives the event.
    @Override
    public final Object invoke(Object separatedEvent) {
        // Index 0 casts the event to PlaybackFinished and 1 casts it to TimeChanged. Any other
        // index, negative ones included, casts it to SourceLoaded. An event of the wrong type
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                return AdEventReporter.onPlaybackFinished(this.owner, (PlayerEvent.PlaybackFinished) separatedEvent);
            case 1:
                return AdEventReporter.onTimeChanged(this.owner, (PlayerEvent.TimeChanged) separatedEvent);
            default:
                return AdEventReporter.onSourceLoaded(this.owner, (SourceEvent.Loaded) separatedEvent);
        }
    }
}
