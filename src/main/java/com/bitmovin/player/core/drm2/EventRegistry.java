/*
 * Disposable renderer-reporting contract that also accepts metadata listeners and, through
 * addReadyCallback, no-argument Function0 callbacks.
 */
package com.bitmovin.player.core.drm2;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.metadata.MetadataListener;
import com.bitmovin.player.core.renderer.InternalRendererReporting;

import kotlin.jvm.functions.Function0;

public interface EventRegistry extends InternalRendererReporting, Disposable {
    void addMetadataListener(MetadataListener metadataListener);

    void addReadyCallback(Function0 function0);
}
