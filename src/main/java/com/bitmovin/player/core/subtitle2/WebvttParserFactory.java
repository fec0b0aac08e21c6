/*
 * Supplies a WebVttCueParserAdapter wrapping the media3 WebvttParser that the one provider yields;
 * get does the cast and newInstance the construction.
 */
package com.bitmovin.player.core.subtitle2;

import androidx.media3.extractor.text.webvtt.WebvttParser;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebvttParserFactory implements Factory {
    private final Provider parserProvider;

    private WebvttParserFactory(Provider parserProvider) {
        this.parserProvider = parserProvider;
    }

    @Override
    public WebVttCueParserAdapter get() {
        // A new adapter is built on every call, around whatever parser instance the provider
        // returns.
        return newInstance((WebvttParser) this.parserProvider.get());
    }

    public static WebvttParserFactory create(Provider parserProvider) {
        return new WebvttParserFactory(parserProvider);
    }

    public static WebVttCueParserAdapter newInstance(WebvttParser webvttParser) {
        return new WebVttCueParserAdapter(webvttParser);
    }
}
