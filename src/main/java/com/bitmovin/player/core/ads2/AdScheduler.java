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
     * Takes separate callbacks for finishing and for errors. Ending the lifecycle goes through
     * Disposable.
     */
    void schedule(LinearAdItem linearAdItem, Function0<Unit> onFinished, Function1<? super PlayoutResult, Unit> onError);

    boolean skip();
}
