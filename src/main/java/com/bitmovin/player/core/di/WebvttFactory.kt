/*
 * Creates a new WebVTT subtitle parser on each call, with no shared state.
 */
package com.bitmovin.player.core.di

import androidx.media3.extractor.text.webvtt.WebvttParser

internal abstract class WebvttFactory {
    internal companion object {
        fun provideWebvttParser(): WebvttParser =
            WebvttParser()
    }
}
