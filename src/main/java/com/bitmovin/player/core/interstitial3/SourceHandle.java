/*
 * An interface that declares no members of its own beyond those inherited from Disposable.
 */
package com.bitmovin.player.core.interstitial3;

import com.bitmovin.player.base.internal.Disposable;

public interface SourceHandle extends Disposable {
}
