/*
 * Gives the app one entry point per offline content item. It builds an OfflineContent record from
 * the source, location and id, then creates a DRM license manager and a download manager around
 * that record, and both share the same listener and options storage. Each instance method forwards
 * to one of those two managers. The download manager also receives the license manager's
 * remaining-duration function, so it can query license time itself. The companion object reads and
 * writes process settings through OfflineSettings: the download service class, which can be set to
 * only one class, and the offline configuration, which can also be pushed to the download service.
 */
package com.bitmovin.player.offline

import android.content.Context
import android.content.Intent
import com.bitmovin.player.NoConnectionException
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.offline.options.OfflineContentOptions
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.bitmovin.player.offline.service.DrmLicenseManager
import com.bitmovin.player.offline.service.OfflineDownloadManager
import com.bitmovin.player.offline.service.OptionsStorage
import com.bitmovin.player.util.IntentFactory
import com.google.android.exoplayer2.util.Util

class OfflineContentManager private constructor(
    sourceItem: SourceItem,
    location: String,
    id: String,
    listener: OfflineContentManagerListener,
    context: Context,
    downloadServiceClass: Class<out BitmovinDownloadService>,
    action: Int = 0
) {
    /**
     * Built once per manager and handed to both managers below, so they work on the same content
     * record.
     */
    private val offlineContent: OfflineContent = OfflineContent(
        sourceItem,
        location,
        id
    )
    private val optionsStorage: OptionsStorage = OptionsStorage(context)
    /**
     * Must be created before the download manager, because its method reference is passed into
     * that manager's constructor.
     */
    private val drmLicenseManager: DrmLicenseManager = DrmLicenseManager(
        offlineContent,
        listener,
        context,
        optionsStorage,
        OfflineSettings.getDependencyProvider()
    )
    /**
     * The action is 0 when built through the first factory, or the caller's flags when built
     * through the second.
     */
    private val downloadManager: OfflineDownloadManager = OfflineDownloadManager(
        offlineContent, listener, context, downloadServiceClass,
        optionsStorage,
        drmLicenseManager::getRemainingOfflineLicenseDuration,
        OfflineSettings.getDependencyProvider(),
        action
    )
    /**
     * These getters call the managers on every access; no value is cached here.
     */
    val offlineSourceItem: OfflineSourceItem
        get() = downloadManager.getOfflineSourceItem()
    val remainingOfflineLicenseDuration: DrmLicenseInformation
        get() = drmLicenseManager.getDrmLicenseInformation()
    val usedStorage: Long
        get() = downloadManager.getUsedStorage()

    fun deleteAll() = downloadManager.deleteAll()

    @Throws(NoConnectionException::class)
    fun downloadLicense() = drmLicenseManager.downloadLicense(false)

    fun getOptions() = downloadManager.getOptions()

    @Throws(NoConnectionException::class)
    fun process(offlineContentOptions: OfflineContentOptions) = downloadManager.process(offlineContentOptions)

    /**
     * Releases the license manager first and the download manager second.
     */
    fun release() {
        drmLicenseManager.release()
        downloadManager.release()
    }

    fun releaseLicense() = drmLicenseManager.releaseLicense()

    @Throws(NoConnectionException::class)
    fun renewOfflineLicense() = drmLicenseManager.downloadLicense(true)

    fun resume() = downloadManager.resume()

    fun suspend() = downloadManager.suspend()

    companion object {
        @JvmStatic
        val offlineConfiguration: OfflineConfiguration
            get() = OfflineSettings.getOfflineConfiguration()

        // Uses the default action of 0 and whichever service class OfflineSettings currently
        // returns.
        @JvmStatic
        fun getOfflineContentManager(
            sourceItem: SourceItem,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context
        ): OfflineContentManager {
            return OfflineContentManager(
                sourceItem,
                location,
                id,
                listener,
                context,
                OfflineSettings.getDownloadServiceClass()
            )
        }

        // Same as the overload above, except that flags is forwarded as the action given to the
        // download manager.
        @JvmStatic
        fun getOfflineContentManager(
            sourceItem: SourceItem,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context,
            flags: Int
        ): OfflineContentManager {
            return OfflineContentManager(
                sourceItem,
                location,
                id,
                listener,
                context,
                OfflineSettings.getDownloadServiceClass(),
                flags
            )
        }

        @JvmStatic
        fun setDownloadServiceClass(downloadServiceClass: Class<out BitmovinDownloadService>) {
            // Setting the same class again is allowed. Setting a different class after a custom
            // one is stored throws, so the first choice is fixed.
            if (
                OfflineSettings.getCustomDownloadServiceClass() != null &&
                OfflineSettings.getCustomDownloadServiceClass() != downloadServiceClass
            ) {
                throw IllegalArgumentException(
                    "Using different download services is not allowed. " +
                            "Already set to ${OfflineSettings.getCustomDownloadServiceClass()?.simpleName}"
                )
            }
            OfflineSettings.setDownloadServiceClass(downloadServiceClass)
        }

        @JvmStatic
        fun setOfflineConfiguration(offlineConfiguration: OfflineConfiguration) {
            OfflineSettings.setOfflineConfiguration(offlineConfiguration)
        }

        @JvmStatic
        fun setOfflineConfiguration(
            context: Context,
            offlineConfiguration: OfflineConfiguration
        ) {
            // Stores the configuration before starting the service, then sends the download
            // service an intent carrying the reload action.
            OfflineSettings.setOfflineConfiguration(offlineConfiguration)
            IntentFactory.getInstance().createIntent(
                context,
                OfflineSettings.getDownloadServiceClass()
            ).apply {
                action = "com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION"
                putExtra("foreground", true)
                // ExoPlayer's Util starts a foreground service on Android 8.0 and later and a
                // plain service on earlier versions. The foreground extra is set to true in both
                // cases.
                Util.startForegroundService(context, this)
            }
        }
    }
}
