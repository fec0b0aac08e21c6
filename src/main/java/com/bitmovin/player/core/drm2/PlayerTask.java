/*
 * Function0 with three behaviours chosen by mode: 0 calls applyTrackTypesDisabledTask with an
 * adapter, a Set and the flag; 1 calls applyMediaSourcesTask with an adapter, the flag and a List;
 * and any other value treats target as an optional Function2 called with the flag and a Program's
 * channel.
 */
package com.bitmovin.player.core.drm2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import epg.Program;

import java.util.List;
import java.util.Set;

public final class PlayerTask implements Function0 {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public PlayerTask(int i, Object target, boolean flag, Object extra) {
        this.mode = i;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Set set = (Set) this.extra;
                boolean flag = this.flag;
                return ExoPlayerAdapter.applyTrackTypesDisabledTask((ExoPlayerAdapter) this.target, set, flag);
            }
            case 1: {
                boolean flag = this.flag;
                List list = (List) this.extra;
                return ExoPlayerAdapter.applyMediaSourcesTask((ExoPlayerAdapter) this.target, flag, list);
            }
            default: {
                Function2 function2 = (Function2) this.target;
                // A null function is skipped and extra is then never cast; either way the result
                // is Unit.
                if (function2 != null) {
                    function2.invoke(this.flag, ((Program) this.extra).channel);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes mode 0 and takes the Set before the flag, the reverse of the general constructor's
     * flag-then-extra order.
     */
    public PlayerTask(ExoPlayerAdapter target, Set extra, boolean b) {
        this.mode = 0;
        this.target = target;
        this.extra = extra;
        this.flag = b;
    }
}
