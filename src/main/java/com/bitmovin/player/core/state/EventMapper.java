/*
 * Turns a SetRemoteVolume action into a one-argument function over Volume: kind 0 reduces the
 * volume value, any other kind the muted flag.
 */
package com.bitmovin.player.core.state;

import com.bitmovin.player.core.connection.Volume;

import kotlin.jvm.functions.Function1;

public final class EventMapper implements Function1 {
    public final int kind;
    public final PlayerStoreAction.SetRemoteVolume target;

    public EventMapper(PlayerStoreAction.SetRemoteVolume setRemoteVolume, int i) {
        this.kind = i;
        this.target = setRemoteVolume;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PlayerStore.reduceRemoteVolumeValue(this.target, (Volume) obj);
            // Kind 1, 2 or any other non-zero value picks the muted reducer.
            default:
                return PlayerStore.reduceRemoteVolumeMuted(this.target, (Volume) obj);
        }
    }
}
