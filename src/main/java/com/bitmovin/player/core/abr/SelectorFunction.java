/*
 * Kotlin one-argument function over an Integer track index of target, whose behaviour is fixed by
 * kind at construction.
 */
package com.bitmovin.player.core.abr;

import kotlin.jvm.functions.Function1;

public final class SelectorFunction implements Function1 {
    public final int kind;
    public final BitmovinTrackSelection target;

    public SelectorFunction(BitmovinTrackSelection bitmovinTrackSelection, int i) {
        this.kind = i;
        this.target = bitmovinTrackSelection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        int iIntValue = ((Integer) obj).intValue();
        BitmovinTrackSelection bitmovinTrackSelection = this.target;
        // Kind 0 returns AbrDecisionUtils.isTrackExcluded for the index. Every other kind, for
        // example 1, returns AbrDecisionUtils.getFormatId. A non-Integer argument fails the cast
        // above.
        switch (i) {
            case 0:
                return AbrDecisionUtils.isTrackExcluded(bitmovinTrackSelection, iIntValue);
            default:
                return AbrDecisionUtils.getFormatId(bitmovinTrackSelection, iIntValue);
        }
    }
}
