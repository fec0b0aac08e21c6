/*
 * Read access to player and session values: duration, state, source id, volume, user agent,
 * locale, region, maximum bitrate, package name, SDK version and the PlayerConfig. Playlist
 * options are the only value that can also be set.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistOptions;

public interface PlayerConfigService {
    double getDuration();

    int getState();

    String getSourceId();

    PlaylistOptions getPlaylistOptions();

    void setPlaylistOptions(PlaylistOptions playlistOptions);

    double getVolume();

    String getUserAgent();

    String getLocale();

    String getRegion();

    double getMaxBitrate();

    String getPackageName();

    String getSdkVersion();

    PlayerConfig getConfig();
}
