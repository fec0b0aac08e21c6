package com.bitmovin.player.core.vr;

import com.bitmovin.player.base.internal.Disposable;

/**
 * The player's VR service; the player only disposes it.
 */
public interface VrService extends Disposable {
}
