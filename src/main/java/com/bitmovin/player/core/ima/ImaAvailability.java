package com.bitmovin.player.core.ima;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

/**
 * Checks whether the IMA SDK classes can be loaded at runtime.
 */
public abstract class ImaAvailability {

    public static final boolean isImaAvailable() {
        try {
            // Touching the class throws NoClassDefFoundError, an Error, when the SDK is absent, so
            // Throwable is caught.
            AdsLoader.class.getName();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
