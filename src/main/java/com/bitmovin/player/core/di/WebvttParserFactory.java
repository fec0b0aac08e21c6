/*
 * Supplies a Media3 WebvttParser from WebvttFactory's companion, rejecting a null parser, with one
 * shared factory object behind getInstance().
 */
package com.bitmovin.player.core.di;

import androidx.media3.extractor.text.webvtt.WebvttParser;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WebvttParserFactory implements Factory {
  @Override
  public WebvttParser get() {
    return provide();
  }

  public static WebvttParserFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static WebvttParser provide() {
    // Each call goes back to the companion; the factory keeps no parser.
    WebvttParser webvttParser = WebvttFactory.Companion.provideWebvttParser();
    Preconditions.checkNotNullFromProvides(webvttParser);
    return webvttParser;
  }

  public static abstract class SingletonHolder {
    static final WebvttParserFactory INSTANCE = new WebvttParserFactory();
  }
}
