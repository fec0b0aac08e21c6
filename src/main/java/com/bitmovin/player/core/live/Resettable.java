/*
 * Disposable component that also exposes a release operation.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.base.internal.Disposable;

public interface Resettable extends Disposable {
    void release();
}
