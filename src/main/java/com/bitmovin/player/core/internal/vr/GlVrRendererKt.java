/*
 * Exposes a static entry point, marked as internal API, that passes creation of the default
 * GlVrRenderer to GlVrRendererFactory.
 */
package com.bitmovin.player.core.internal.vr;

import com.bitmovin.player.core.vrrenderer.GlVrRendererFactory;
import com.bitmovin.player.core.internal.InternalBitmovinApi;

public final class GlVrRendererKt {
    @InternalBitmovinApi
    public static final GlVrRenderer createDefaultGlRenderer() {
        return GlVrRendererFactory.createDefaultGlRenderer();
    }
}
