package com.bitmovin.player.api.ui;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * The surface types that can be used to render video.
 */
public enum SurfaceType {
    /**
     * Uses {@link android.view.SurfaceView} for rendering.
     */
    SurfaceView,
    /**
     * Uses {@link android.view.TextureView} for rendering.
     */
    TextureView;

    /**
     * Constant names equal the Android view class names, so name() yields "SurfaceView" or
     * "TextureView".
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
