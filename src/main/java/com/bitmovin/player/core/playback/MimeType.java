package com.bitmovin.player.core.playback;

/**
 * Media types for HttpPoster.post. Json is the only constant.
 */
public enum MimeType {
    Json("application/json");

    private final String mimeType;
    private static final P1.a_2 lookup = X1.a_2.u(values());

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return mimeType;
    }
}
