package com.bitmovin.player.core.offline3

import android.content.Context
import android.os.Handler
import com.bitmovin.player.api.offline.OfflineConfig
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.dispatch.OfflineEventDispatcher
import com.bitmovin.player.core.source.DownloadServiceIntentFactory
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.bitmovin.player.offline.service.OfflineDownloadManager

internal object OfflineContentManagerFactory {
    private var downloadServiceClass: Class<out BitmovinDownloadService>? = null
    private var offlineConfig: OfflineConfig = OfflineConfig()

    /**
     * Creates an [OfflineContentManager] for the given [SourceConfig].
     *
     * @param sourceConfig to be used to provide the [OfflineContent] for the [OfflineContentManager]
     * @param location the local location of the file to be used
     * @param id the id of the [OfflineContent]
     * @param listener that will be notified about errors and progress
     * @param context used for the event handler and the managers
     * @param requestKeySystemMessage the [ResourceIdentifierCallback] of the [OfflineContent]
     * @return returns an [OfflineContentManager] that can be used to download or fetch license(s) for a given [SourceConfig]
     * @see OfflineContentManagerListener
     * @see OfflineContentManager
     * @see OfflineContentManager.process
     * @see OfflineContentManager.getOfflineSourceConfig
     * @see OfflineContentManager.getOptions
     * @see OfflineContentManager.getRemainingOfflineLicenseDuration
     * @see OfflineContentManager.releaseLicense
     * @see OfflineContentManager.renewOfflineLicense
     * @see OfflineContentManager.suspend
     * @see OfflineContentManager.resume
     */
    fun create(
        sourceConfig: SourceConfig,
        location: String,
        id: String,
        listener: OfflineContentManagerListener,
        context: Context,
        requestKeySystemMessage: ResourceIdentifierCallback?,
    ): OfflineContentManager {
        // All offline events are delivered on the main thread.
        val eventEmitter = OfflineEventDispatcher(Handler(context.mainLooper))
        // Registered before any manager exists so errors raised while the managers are built reach
        // the listener.
        OfflineErrorEvents.registerErrorListener(eventEmitter, sourceConfig, listener)
        // One scope is shared by both managers; the returned manager is responsible for it on
        // release.
        val coroutineScope = BitmovinCoroutineScope.create("OfflineContentManager")

        val offlineContent = OfflineContent(sourceConfig, location, id, requestKeySystemMessage)

        // A single connectivity checker serves both the license and the download manager.
        val connectivityChecker = ConnectivityChecker(context)

        val drmLicenseManager = OfflineDrmLicenseManager(
            offlineContent,
            listener,
            eventEmitter,
            context,
            connectivityChecker,
            coroutineScope,
        )

        val downloadManager = OfflineDownloadManager(
            offlineContent,
            listener,
            eventEmitter,
            context,
            getDownloadServiceClass(),
            connectivityChecker,
            drmLicenseManager::getRemainingOfflineLicenseDuration,
            coroutineScope,
        )

        // Owns both managers and the scope; release() on it is the only teardown path here.
        return OfflineContentManagerImpl(
            drmLicenseManager,
            downloadManager,
            eventEmitter,
            coroutineScope,
        )
    }

    /**
     * The first call fixes BitmovinDownloadService as the class when none was set. After that,
     * setDownloadServiceClass with any other class throws, so it must be called before create() or
     * setOfflineConfig().
     */
    fun getDownloadServiceClass(): Class<out BitmovinDownloadService> {
        return downloadServiceClass ?: BitmovinDownloadService::class.also {
            downloadServiceClass = it.java
        }.java
    }

    fun getOfflineConfig(): OfflineConfig {
        return offlineConfig
    }

    /**
     * Sets the [OfflineConfig] and tells the download service to reload it.
     *
     * @param offlineConfig the configuration to apply
     */
    fun setOfflineConfig(context: Context, offlineConfig: OfflineConfig) {
        // Stored before the intent is sent so the service reads the new config through
        // getOfflineConfig() when it reloads.
        this.offlineConfig = offlineConfig

        // Tell the download service to reload the configuration.
        val intent = DownloadServiceIntentFactory.getInstance()
            .createIntent(context, getDownloadServiceClass())
            .apply { action = "com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION" }
        // Android can throw IllegalStateException here when the app is in the background; it is
        // not caught.
        context.startService(intent)
    }

    /**
     * Sets the download service class. Setting a different class than the one already set is not allowed.
     */
    @Suppress("UNCHECKED_CAST")
    fun setDownloadServiceClass(downloadServiceClass: Class<*>) {
        val existingService = this.downloadServiceClass
        // Setting the same class again is allowed; only a different class after one is fixed is
        // rejected.
        if (existingService != null && existingService != downloadServiceClass) {
            val existingServiceSimpleName = this.downloadServiceClass?.simpleName
            throw IllegalArgumentException(
                "Using different download services is not allowed. Already set to $existingServiceSimpleName",
            )
        }
        this.downloadServiceClass = downloadServiceClass as Class<BitmovinDownloadService>
    }
}
