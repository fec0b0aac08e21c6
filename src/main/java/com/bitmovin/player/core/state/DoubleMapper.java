/*
 * Adapts a PlayerStore call to a one-argument function, with kind choosing which threshold setter
 * receives the unboxed Double.
 */
package com.bitmovin.player.core.state;

import kotlin.jvm.functions.Function1;

public final class DoubleMapper implements Function1 {
    public final int kind;
    public final PlayerStore target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                double doubleValue = (Double) obj;
                return PlayerStore.setRestartThreshold(this.target, doubleValue);
            // Every kind other than 0 lands here, so kind 1 and kind 7 both set the startup
            // threshold; a null argument throws on unboxing.
            default:
                double doubleValue2 = (Double) obj;
                return PlayerStore.setStartupThreshold(this.target, doubleValue2);
        }
    }

    public DoubleMapper(PlayerStore playerStore, int i) {
        this.kind = i;
        this.target = playerStore;
    }
}
