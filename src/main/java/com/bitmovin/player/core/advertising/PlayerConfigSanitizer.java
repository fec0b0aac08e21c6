/*
 * Builds a fresh PlayerConfig that carries over only two values from the input: the playback
 * decoder config and the chunkless-preparation tweak for HLS streaming ads. All other settings
 * come from the literal arguments in the constructor calls.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.PlaybackConfig;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.TweaksConfig;

public abstract class PlayerConfigSanitizer {
    public static final PlayerConfig sanitize(PlayerConfig playerConfig) {
        return sanitizeInternal(playerConfig);
    }

    /**
     * playerConfig must be non-null, or the first getter call throws NullPointerException.
     */
    private static final PlayerConfig sanitizeInternal(PlayerConfig playerConfig) {
        PlaybackConfig playbackConfig = new PlaybackConfig(false, false, false, null, null, playerConfig.getPlaybackConfig().getDecoderConfig(), false, null, null, null, null, false, false, 8159, null);
        TweaksConfig tweaksConfig = new TweaksConfig(0.0d, false, null, false, false, false, null, false, playerConfig.getTweaksConfig().getAllowChunklessPreparationForHlsStreamingAds(), false, null, null, null, false, null, null, null, false, false, null, false, null, false, false, null, false, false, null, false, 536870655, null);
        playerConfig.getTweaksConfig().getMediaCodecAdapterFactoryTransformer$player_core_release();
        // Set explicitly on the new tweaks, so the transformer is null in the returned config.
        tweaksConfig.setMediaCodecAdapterFactoryTransformer$player_core_release(null);
        return new PlayerConfig(null, null, playbackConfig, null, null, null, null, null, null, tweaksConfig, null, null, 3579, null);
    }
}
