/*
 * Builds media sources from a DataSourceFactoryHolder. One method also takes the player config and
 * returns a ContentSection.Result; the other three return the Media3 factories for DASH, HLS and
 * SmoothStreaming.
 */
package com.bitmovin.player.core.factory3;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.source2.ContentSection;

public interface MediaSourceFactories {
    ContentSection.Result createMediaSource(DataSourceFactoryHolder dataSourceFactoryHolder, PlayerConfig playerConfig);

    DashMediaSource.Factory createDash(DataSourceFactoryHolder dataSourceFactoryHolder);

    HlsMediaSource.Factory createHls(DataSourceFactoryHolder dataSourceFactoryHolder);

    SsMediaSource.Factory createSmoothStreaming(DataSourceFactoryHolder dataSourceFactoryHolder);
}
