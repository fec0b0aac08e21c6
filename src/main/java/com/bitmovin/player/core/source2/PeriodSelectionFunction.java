/*
 * A Kotlin function object bound to a SourceWrapper and a key. When invoked, it forwards its
 * argument to one of two SourceWrapper static methods, chosen by kind.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import kotlin.jvm.functions.Function1;

public final class PeriodSelectionFunction implements Function1 {

    /**
     * 0 selects setPeriod, and any other value selects setTrackSelections.
     */
    public final int kind;

    public final SourceWrapper sourceWrapper;

    public final Object key;

    public PeriodSelectionFunction(SourceWrapper sourceWrapper, Object obj, int i) {
        this.kind = i;
        this.sourceWrapper = sourceWrapper;
        this.key = obj;
    }

    // Kind 0 forwards a media period, any other kind forwards track selections.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.key;
        SourceWrapper sourceWrapper = this.sourceWrapper;
        switch (i) {
            case 0:
                // The argument is cast to match the kind, so the wrong argument type throws
                // ClassCastException.
                MediaPeriod mediaPeriod = (MediaPeriod) obj;
                // Whatever SourceWrapper.setPeriod returns becomes the function's result.
                return SourceWrapper.setPeriod(sourceWrapper, obj2, mediaPeriod);
            default:
                ExoTrackSelection[] exoTrackSelectionArr = (ExoTrackSelection[]) obj;
                return SourceWrapper.setTrackSelections(sourceWrapper, obj2, exoTrackSelectionArr);
        }
    }
}
