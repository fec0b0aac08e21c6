package com.bitmovin.player.api.ui;

import X1.a_2;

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
    private static final P1.a_2 entries = a_2.u(values());

    public static P1.a_2 getEntries() {
        return entries;
    }
}
