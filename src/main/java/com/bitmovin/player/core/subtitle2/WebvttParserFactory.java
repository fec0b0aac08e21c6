package com.bitmovin.player.core.subtitle2;

import androidx.media3.extractor.text.webvtt.WebvttParser;

/**
 * Wraps a media3 WebvttParser in a WebVttCueParserAdapter.
 */
public final class WebvttParserFactory implements X0.b_2 {
    private final X0.d parserProvider;

    private WebvttParserFactory(X0.d provider) {
        this.parserProvider = provider;
    }

    /**
     * A new adapter on each call. A held object that is not a WebvttParser throws
     * ClassCastException.
     */
    @Override
    public WebVttCueParserAdapter get() {
        return newInstance((WebvttParser) this.parserProvider.get());
    }

    public static WebvttParserFactory create(X0.d provider) {
        return new WebvttParserFactory(provider);
    }

    public static WebVttCueParserAdapter newInstance(WebvttParser webvttParser) {
        return new WebVttCueParserAdapter(webvttParser);
    }
}
