/*
 * Implements OfflineContentManager by delegating: license calls go to the DrmLicenseController,
 * download and storage calls go to the OfflineSession, and subscriptions go to the
 * ManagedListener. On construction it may enable debug logging and emits an Info event with the
 * environment and the current offline config. After release(), new on/next subscriptions are
 * ignored, but off still works.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.dispatch.ManagedListener
import com.bitmovin.player.core.internal.debug.maybeSetupDebugLogging
import com.bitmovin.player.core.B.OfflineLoggingEventConfig
import kotlinx.coroutines.cancel
import kotlin.reflect.KClass

internal class OfflineContentManagerImpl(
    private val offlineDrmLicenseManager: DrmLicenseController,
    private val offlineDownloadManager: OfflineSession,
    private val eventEmitter: ManagedListener,
    private val offlineContentManagerCoroutineScope: BitmovinCoroutineScope,
) : OfflineContentManager {
    /**
     * Set to true only by release() and never reset.
     */
    private var released = false

    init {
        maybeSetupDebugLogging(OfflineLoggingEventConfig.Default)
        eventEmitter.emit(
            OfflineEvent.Info(
                "OfflineContentManager created with environment ${EnvironmentUtil.getEnvironmentDescription()}" +
                    " and config ${OfflineContentManagerFactory.getOfflineConfig()}",
            ),
        )
    }

    /** @suppress */
    override fun <E : OfflineEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        // Subscriptions made after release are dropped without an error.
        if (released) return

        eventEmitter.subscribeEventOnce(eventClass, action)
    }

    /** @suppress */
    override fun <E : OfflineEvent> off(eventClass: KClass<E>, action: (E) -> Unit) {
        // Not guarded by released, so listeners can still be removed after release.
        eventEmitter.off(eventClass, action)
    }

    /** @suppress */
    override fun <E : OfflineEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        if (released) return

        eventEmitter.subscribeEvent(eventClass, action)
    }

    /** @suppress */
    override fun release() {
        // Set first, so any subscription attempted while the managers are releasing is rejected.
        released = true

        offlineDrmLicenseManager.release()
        offlineDownloadManager.release()

        // Cancelled last, after both managers have released, because the factory gives all three
        // components this same scope.
        offlineContentManagerCoroutineScope.cancel()
    }

    /** @suppress */
    override fun <E : OfflineEvent> off(action: (E) -> Unit) {
        eventEmitter.off(action)
    }

    override fun deleteAll() = offlineDownloadManager.deleteAll()

    /**
     * downloadLicense and renewOfflineLicense share one call: false here, true for renew.
     */
    @Throws(NoConnectionException::class)
    override fun downloadLicense() = offlineDrmLicenseManager.setAutoRenew(false)

    override fun getOfflineSourceConfig() = offlineDownloadManager.offlineSourceConfig

    /** @suppress */
    override fun getOptions() {
        // Returns nothing itself; the call only triggers the session's getOptions().
        offlineDownloadManager.getOptions()
    }

    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation {
        return offlineDrmLicenseManager.remainingOfflineLicenseDuration
    }

    override fun getUsedStorage() = offlineDownloadManager.usedStorage

    /** @suppress */
    @Throws(NoConnectionException::class)
    override fun process(offlineContentOptions: OfflineContentOptions) {
        offlineDownloadManager.process(offlineContentOptions)
    }

    override fun releaseLicense() = offlineDrmLicenseManager.releaseLicense()

    @Throws(NoConnectionException::class)
    override fun renewOfflineLicense() = offlineDrmLicenseManager.setAutoRenew(true)

    /** @suppress */
    override fun resume() {
        offlineDownloadManager.resume()
    }

    /** @suppress */
    override fun suspend() {
        offlineDownloadManager.suspend()
    }
}
