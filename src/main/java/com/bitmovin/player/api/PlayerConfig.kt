/*
 * Holds every sub-config a player is created with, in a data class whose properties can be changed
 * after creation. Each property defaults to its sub-config's no-argument constructor. Builder
 * keeps the same eleven fields, and build() passes them by position in the order they are
 * declared. A field added to the class must therefore be added to Builder in the same place.
 */
package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

/** Everything a player is created with; [key] is the license key (else the app manifest's entry). */
data class PlayerConfig @JvmOverloads constructor(
    var key: String? = null,
    var styleConfig: StyleConfig = StyleConfig(),
    var playbackConfig: PlaybackConfig = PlaybackConfig(),
    var licensingConfig: LicensingConfig = LicensingConfig(),
    var advertisingConfig: AdvertisingConfig = AdvertisingConfig(),
    var remoteControlConfig: RemoteControlConfig = RemoteControlConfig(),
    var adaptationConfig: AdaptationConfig = AdaptationConfig(),
    var networkConfig: NetworkConfig = NetworkConfig(),
    var liveConfig: LiveConfig = LiveConfig(),
    var tweaksConfig: TweaksConfig = TweaksConfig(),
    var bufferConfig: BufferConfig = BufferConfig(),
) {
    /** Builds a [PlayerConfig] step by step; what is not set keeps its default. */
    class Builder {
        /**
         * Each Builder field starts from the same default as the matching constructor parameter,
         * so build() with no setters gives the same values as PlayerConfig().
         */
        private var key: String? = null
        private var styleConfig: StyleConfig = StyleConfig()
        private var playbackConfig: PlaybackConfig = PlaybackConfig()
        private var licensingConfig: LicensingConfig = LicensingConfig()
        /**
         * advertisingConfig and networkConfig have no set method; callers change them by assigning
         * the property directly.
         */
        var advertisingConfig: AdvertisingConfig = AdvertisingConfig()
        private var remoteControlConfig: RemoteControlConfig = RemoteControlConfig()
        private var adaptationConfig: AdaptationConfig = AdaptationConfig()
        var networkConfig: NetworkConfig = NetworkConfig()
        private var liveConfig: LiveConfig = LiveConfig()
        private var tweaksConfig: TweaksConfig = TweaksConfig()
        private var bufferConfig: BufferConfig = BufferConfig()

        /**
         * Each setter returns this builder through apply, so calls can be chained; if a field is
         * set more than once, the last call wins.
         */
        fun setKey(key: String?) = apply { this.key = key }
        fun setStyleConfig(styleConfig: StyleConfig) = apply { this.styleConfig = styleConfig }
        fun setPlaybackConfig(playbackConfig: PlaybackConfig) = apply { this.playbackConfig = playbackConfig }
        fun setAdaptationConfig(adaptationConfig: AdaptationConfig) = apply { this.adaptationConfig = adaptationConfig }
        fun setRemoteControlConfig(remoteControlConfig: RemoteControlConfig) = apply { this.remoteControlConfig = remoteControlConfig }
        fun setTweaksConfig(tweaksConfig: TweaksConfig) = apply { this.tweaksConfig = tweaksConfig }

        /**
         * The arguments are positional, so their order has to follow the constructor's parameter
         * order exactly.
         */
        fun build(): PlayerConfig = PlayerConfig(
            key, styleConfig, playbackConfig, licensingConfig, advertisingConfig, remoteControlConfig,
            adaptationConfig, networkConfig, liveConfig, tweaksConfig, bufferConfig,
        )
    }
}
