/*
 * Processes a list of subtitle tracks using a data source factory, a subtitle parser factory, an
 * enabled flag and a load error policy, and returns a list.
 */
package com.bitmovin.player.core.factory3;

import androidx.media3.datasource.DataSource;
import androidx.media3.extractor.text.SubtitleParser;

import com.bitmovin.player.core.drm2.ConfigLoadErrorPolicy;

import java.util.List;

public interface SubtitleTrackProcessor {
    List process$core_release(List tracks, DataSource.Factory dataSourceFactory, SubtitleParser.Factory subtitleParserFactory, boolean enabled, ConfigLoadErrorPolicy configLoadErrorPolicy);
}
