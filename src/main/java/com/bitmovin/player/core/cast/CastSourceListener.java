/*
 * Callback that takes a changed CoreSource and can also be disposed.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.playback.CoreSource;

public interface CastSourceListener extends Disposable {
    void onSourceChanged(CoreSource coreSource);
}
