/*
 * Disposable callback whose onSourceChanged receives two CoreSource values, told apart only by
 * position.
 */
package com.bitmovin.player.core.wiring;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.playback.CoreSource;

public interface SelectionListener extends Disposable {
    void onSourceChanged(CoreSource coreSource, CoreSource coreSource2);
}
