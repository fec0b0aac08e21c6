/*
 * Lets one EventListener class serve three handlers, chosen by kind. Kind 0 forwards a
 * cast-stopped event and kind 1 a source-unloaded event to a PlayerEventHandler. Any other kind
 * forwards a playlist transition to an AbstractQualitySelector.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.base.internal.Disposable;

public final class PlayerEventListener implements EventListener {
    public final int kind;
    public final Disposable target;

    public PlayerEventListener(final Disposable target, int transition) {
        this.kind = transition;
        this.target = target;
    }

    public final void onEvent(final Event event) {
        // The target and event are cast to the types the kind implies, so pairing a kind with the
        // wrong target or event throws ClassCastException.
        switch (this.kind) {
            default: {
                AbstractQualitySelector.handlePlaylistTransition((AbstractQualitySelector)this.target, (PlayerEvent.PlaylistTransition)event);
                break;
            }
            case 1: {
                PlayerEventHandler.handleSourceUnloaded((PlayerEventHandler)this.target, (SourceEvent.Unloaded)event);
                break;
            }
            case 0: {
                PlayerEventHandler.handleCastStopped((PlayerEventHandler)this.target, (PlayerEvent.CastStopped)event);
                break;
            }
        }
    }
}
