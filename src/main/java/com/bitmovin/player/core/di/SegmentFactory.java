/*
 * Dagger factory that supplies a CastQueueController by forwarding to provideSegments on the
 * CoreModule given to create; get() and the static provideSegments share that path and pass the
 * value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastQueueController;
import dagger.internal.Factory;

public final class SegmentFactory implements Factory {
    private final CoreModule module;

    private SegmentFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static SegmentFactory create(CoreModule coreModule) {
        return new SegmentFactory(coreModule);
    }

    @Override
    public CastQueueController get() {
        return provideSegments(this.module);
    }

    public static CastQueueController provideSegments(CoreModule coreModule) {
        return coreModule.provideSegments();
    }
}
