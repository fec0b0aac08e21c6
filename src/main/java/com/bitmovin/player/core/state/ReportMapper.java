/*
 * Wraps a SetLocalVolume action as a one-argument function over Volume; kind 0 passes the argument
 * to reduceLocalVolumeValue.
 */
package com.bitmovin.player.core.state;

import com.bitmovin.player.core.connection.Volume;

import kotlin.jvm.functions.Function1;

public final class ReportMapper implements Function1 {
    public final int kind;
    public final PlayerStoreAction.SetLocalVolume target;

    public ReportMapper(PlayerStoreAction.SetLocalVolume setLocalVolume, int i) {
        this.kind = i;
        this.target = setLocalVolume;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PlayerStore.reduceLocalVolumeValue(this.target, (Volume) obj);
            // Every non-zero kind reduces the muted state instead; a non-Volume argument throws
            // ClassCastException.
            default:
                return PlayerStore.reduceLocalVolumeMuted(this.target, (Volume) obj);
        }
    }
}
