package com.bitmovin.player.core.ads2;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.ad.LinearAdItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface AdScheduler extends Disposable {
    void pause();

    void resume();

    /**
     * Plays the ad until it ends or the playout limit (null for none) is reached, then hands its
     * result to onAdPlayed. Ending the lifecycle goes through Disposable.
     */
    void schedule(LinearAdItem linearAdItem, Function0<Double> playoutLimit, Function1<? super PlayoutResult, Unit> onAdPlayed);

    boolean skip();
}
