/*
 * Two-argument function that passes a PlayerWarningCode and a message to a warning method chosen
 * by kind. 0 goes to ImaAdPlayer.onWarning and any other value to
 * ImaAdBreakMonitor.emitWarningCompat, matching the emitWarning calls AdBreakFactory makes.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;

public final class AdsWarningHandler implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public AdsWarningHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The target and both arguments are cast, so a mismatched type throws ClassCastException.
        // The callee's result is returned as it is.
        switch (this.kind) {
            case 0:
                return ImaAdPlayer.onWarning((ImaAdPlayer) this.target, (PlayerWarningCode) obj, (String) obj2);
            default:
                return ImaAdBreakMonitor.emitWarningCompat((ImaAdBreakMonitor) this.target, (PlayerWarningCode) obj, (String) obj2);
        }
    }
}
