package com.bitmovin.player.core.impression;

import com.bitmovin.player.base.internal.Disposable;

/**
 * A playlist-wide service that the playlist player disposes with itself.
 */
public interface Disposable2 extends Disposable {
}
