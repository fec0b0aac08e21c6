/*
 * Declares a disposable registry of CoreSource objects kept in playlist order. Sources can be
 * inserted at an index or removed, and SourceListener objects can be registered.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.factory.SourceListener;

import java.util.List;

public interface PlaylistSourceRegistry extends Disposable {
    void addListener(SourceListener sourceListener);

    /**
     * The registered sources, in playlist order.
     */
    List<CoreSource> getSources();

    void insertSource(CoreSource coreSource, int i);

    void removeSource(CoreSource coreSource);
}
