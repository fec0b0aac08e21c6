package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastQueueController;

/**
 * Each get() asks CoreModule.provideSegments anew and returns the result unchanged. This class
 * caches nothing.
 */
public final class SegmentFactory implements X0.b_2 {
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
