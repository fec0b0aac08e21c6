/*
 * Builds Bitmovin analytics configurations: a player-level config tied to a user id, and a
 * per-source config whose metadata combines the stream URL, title, id, live flag and type with app
 * and network details read from the application context. Both builders are static and share no
 * state, so they can be called in any order.
 */
package app.player2

import android.content.pm.PackageManager
import android.net.Uri
import app.catalog.ContentViewUtils
import app.context.ApplicationContextHolder
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import uy.com.tordevel.cds.R

abstract class AnalyticsConfigFactory {
    companion object {
        @JvmStatic
        fun createPlayerConfig(userId: String): AnalyticsPlayerConfig.Enabled {
            val config = AnalyticsConfig("YOUR_BITMOVIN_ANALYTICS_LICENSE_KEY")
            return AnalyticsPlayerConfig.Enabled(config, DefaultMetadata(null, userId))
        }

        @JvmStatic
        fun createSourceConfig(
            url: String,
            title: String,
            videoId: String,
            isLive: Boolean,
            type: String,
        ): AnalyticsSourceConfig.Enabled {
            val context = ApplicationContextHolder.getContext()
            val appName = context.getString(R.string.app_name)
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // "<app name> <version>"
            val appVersion = appName + " " + versionName
            val networkType = ContentViewUtils.getNetworkType(context).label
            val customData = CustomData(title, appVersion, type, networkType)
            // Host is null for a URL without an authority, such as a bare path, and is passed on
            // as null.
            val host = Uri.parse(url).host
            val metadata = SourceMetadata(title, videoId, host, url, isLive, customData)
            return AnalyticsSourceConfig.Enabled(metadata)
        }
    }
}
