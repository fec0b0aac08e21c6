/*
 * Error kinds for loading interstitial asset lists, each with a fixed numeric code and a
 * human-readable message. Network errors use code 100 and parse errors use 101.
 */
package com.bitmovin.player.core.interstitial;

public enum InterstitialError {
    NetworkError(100, "A network error occurred while trying to load interstitial asset list."),
    ParseError(101, "An error occurred while parsing the interstitial asset list response.");

    private final int code;
    private final String message;

    InterstitialError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
