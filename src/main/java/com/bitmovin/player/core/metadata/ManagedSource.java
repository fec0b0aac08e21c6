/*
 * Marker interface that adds nothing beyond Disposable.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.base.internal.Disposable;

public interface ManagedSource extends Disposable {
}
