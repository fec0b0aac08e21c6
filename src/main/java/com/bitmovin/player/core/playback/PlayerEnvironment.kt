package com.bitmovin.player.core.playback

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.platform.FlutterDetector
import com.bitmovin.player.core.platform.ReactNativeDetector

internal class PlayerEnvironment(private val context: Context, private val playerConfig: PlayerConfig) : PlayerState2 {
    override val licensingUrl: String = "https://licensing.vendor.example/licensing"
    override val licensingTimeout: Double = 30.0

    override val config: PlayerConfig
        get() = playerConfig

    override var playlistOptions: PlaylistOptions = PlaylistOptions()
    /**
     * Device type and platform version joined by a colon, for example "tv" followed by the
     * version.
     */
    override val region: String = "${getDeviceType()}:${EnvironmentUtil.getPlatformVersion()}"
    override val platform: String = "android"
    /**
     * Official wrapper checks come before the other checks, and React Native before Flutter; null
     * means neither framework was detected.
     */
    override val userAgent: String? = if (ReactNativeDetector.isOfficial()) {
        "react-native-vendor"
    } else if (ReactNativeDetector.isOther()) {
        "react-native-other"
    } else if (FlutterDetector.isOfficial()) {
        "flutter-vendor"
    } else if (FlutterDetector.isOther()) {
        "flutter-other"
    } else {
        null
    }
    override val minTimeShiftBufferDepth: Double
        get() = config.liveConfig.minTimeShiftBufferDepth
    override val duration: Double = 10.0
    override val packageName: String
        get() = context.applicationContext.packageName

    override val sdkVersion: String = "3.145.0"
    override val maxConnections: Int = 40000

    fun getDeviceType(): String {
        val packageManager = context.packageManager
        // Checked before the UI mode, so a device with this feature reports firetv even in
        // television mode.
        if (packageManager.hasSystemFeature("amazon.hardware.fire_tv")) return "firetv"

        // A missing UI mode service, or any mode other than car, television or watch, reports
        // generic.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        if (uiModeManager == null) return "generic"
        else return when(uiModeManager.currentModeType) {
            Configuration.UI_MODE_TYPE_CAR               -> "car"
            Configuration.UI_MODE_TYPE_TELEVISION        -> "tv"
            Configuration.UI_MODE_TYPE_WATCH             -> "watch"
            else                                         -> "generic"
        }
    }
}
