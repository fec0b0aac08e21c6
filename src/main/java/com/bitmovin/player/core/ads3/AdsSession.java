package com.bitmovin.player.core.ads3;

import com.bitmovin.player.base.internal.Disposable;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * A Disposable that also exposes a SharedFlow value through getClock.
 */
public interface AdsSession extends Disposable {
    SharedFlow<AdEvent> getClock();
}
