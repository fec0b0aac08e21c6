/*
 * Runnable that applies a stored position either as a remote time shift on a CastPlayer or as a
 * seek through CastPlayerController, chosen by kind.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.playback.CastPlayerController;

public final class SeekRunnable implements Runnable {
    // 0 targets a CastPlayer, any other value a CastPlayerController.
    public final int kind;
    public final double position;
    public final Disposable target;

    public SeekRunnable(Disposable disposable, double d, int i) {
        this.kind = i;
        this.target = disposable;
        this.position = d;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // target must match kind: a CastPlayerController with kind 0, or a CastPlayer with
                // any other kind, throws ClassCastException here.
                CastPlayer.timeShiftRemote((CastPlayer) this.target, this.position);
                return;
            default:
                CastPlayerController.seekOnCast((CastPlayerController) this.target, this.position);
                return;
        }
    }
}
