/*
 * Manages the stored DRM license of one offline content: it reports the remaining license
 * duration, releases the license with the DRM server and deletes the local copy, and runs a
 * background license update when auto-renew changes. Every public method is synchronized on the
 * instance and first checks the released flag, so any call after release() throws
 * IllegalStateException. setAutoRenew launches a coroutine on a scope derived from the parent
 * scope; that coroutine runs DrmLicenseUpdater on the IO dispatcher and turns failures into
 * OfflineEvent errors or warnings on the event emitter. The listener hears onDrmLicenseUpdated
 * after an update that changed the license and after a release.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import androidx.media3.exoplayer.drm.DrmSession
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.exception.DrmSessionException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.deficiency.SourceInfoCallback
import com.bitmovin.player.core.deficiency.SourceWarningCodeMapper
import com.bitmovin.player.core.dispatch.ManagedListener
import com.bitmovin.player.core.license.DrmLicenseUtils
import com.bitmovin.player.core.offline4.UserAgentHelper
import com.bitmovin.player.core.offline4.contentDataFile
import com.bitmovin.player.core.offline4.drmFile
import com.bitmovin.player.core.A0.OfflineFileFactory
import com.bitmovin.player.core.A0.OfflineLicense
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OfflineDrmLicenseManager(
    private val offlineContent: OfflineContent,
    private var listener: OfflineContentManagerListener?,
    private val eventEmitter: ManagedListener,
    context: Context,
    private val networkConnectionStateProvider: ConnectivityChecker,
    private val parentCoroutineScope: BitmovinCoroutineScope,
) : DrmLicenseController {

    /**
     * Only the application context is kept, and release() sets it to null; from then on
     * requireContext() throws, so any path that still needs a context fails with
     * IllegalStateException.
     */
    private var context: Context? = context.applicationContext
    /**
     * Computed once during construction, while the context is certainly set, so requireContext()
     * cannot throw here.
     */
    private val userAgent = UserAgentHelper.getUserAgent(requireContext())
    /**
     * A child of the parent scope; cancelling it in release() stops a running update without
     * cancelling the parent.
     */
    private val scope = parentCoroutineScope.createMainScope("OfflineDrmLicenseManager")

    /**
     * The most recent update started by setAutoRenew, kept so that the next call can cancel it
     * before launching another.
     */
    private var licenseJob: Job? = null
    private var released = false

    /**
     * These three callbacks are handed to the updater adapters; source warnings are mapped to
     * offline warning codes, so every warning reaches the emitter as OfflineEvent.Warning.
     */
    private val licenseCallback = ::emitSourceWarning
    private val infoCallback = SourceInfoCallback { emitInfo(it) }
    private val errorCallback = ::emitOfflineWarning

    private fun emitOfflineWarning(code: OfflineWarningCode, message: String) {
        eventEmitter.emit(OfflineEvent.Warning(code, message))
    }

    private fun emitSourceWarning(code: SourceWarningCode, message: String) {
        errorCallback(SourceWarningCodeMapper.toOfflineWarningCode(code), message)
    }

    private fun emitInfo(message: String) {
        eventEmitter.emit(OfflineEvent.Info(message))
    }

    /**
     * A null key set id returns DrmLicenseInformation(0, 0) with no server call; otherwise the
     * pair from getRemainingLicenseDuration fills the result. Content without a DRM config throws
     * UnsupportedDrmException, and media3 DRM exceptions are rethrown as the player API types,
     * keeping only their cause.
     */
    @Synchronized
    fun acquireLicenseInformation(offlineLicenseKeySetId: ByteArray?): DrmLicenseInformation {
        ensureNotReleased()

        try {
            val drmConfig = offlineContent.sourceConfig.drmConfig
                ?: throw UnsupportedDrmException("Only Widevine DRM protection is supported")

            val licenseInformation = offlineLicenseKeySetId?.let { licenseId ->
                DrmLicenseUtils.getRemainingLicenseDuration(
                    licenseId,
                    drmConfig.licenseUrl,
                    userAgent,
                ).let { DrmLicenseInformation(it.first, it.second) }
            } ?: DrmLicenseInformation(0, 0)

            return licenseInformation
        } catch (e: DrmSession.DrmSessionException) {
            throw DrmSessionException(e.cause)
        } catch (e: androidx.media3.exoplayer.drm.UnsupportedDrmException) {
            throw UnsupportedDrmException(e.cause)
        }
    }

    /**
     * ensureNotReleased runs before the flag is set, so a second release() throws instead of doing
     * nothing.
     */
    @Synchronized
    override fun release() {
        ensureNotReleased()

        released = true
        scope.cancel()
        context = null
        listener = null
    }

    /**
     * Runs inside the job launched by setAutoRenew, so cancelling that job or the scope stops it.
     * Each failure becomes an OfflineEvent instead of being thrown.
     */
    private suspend fun updateLicensesSuspending(autoRenew: Boolean) {
        try {
            // The blocking update runs on the IO dispatcher, and the main scope thread resumes
            // afterwards to handle the result.
            val wasDrmLicenseUpdated = withContext(parentCoroutineScope.dispatchers.io) {
                DrmLicenseUpdater(
                    offlineContent = offlineContent,
                    userAgent = userAgent,
                    enableAutoRenew = autoRenew,
                    streamKeys = null,
                    sourceWarningListener = SourceWarningListenerAdapter(licenseCallback),
                    sourceInfoCallback = infoCallback,
                    offlineWarningListener = OfflineWarningListenerAdapter(errorCallback),
                    context = requireContext(),
                ).updateLicense()
            }

            // The listener is told only when the updater reports a change, and not at all if
            // release() ran in the meantime.
            if (wasDrmLicenseUpdated) {
                notifyIfNotReleased()
            }
        } catch (exception: DrmSession.DrmSessionException) {
            // DrmSessionException is an IOException, so it has to be handled first
            currentCoroutineContext().ensureActive()
            val errorCode = OfflineErrorCode.DrmGeneral
            val formattedMessage = DeficiencyMessageProvider.formatMessage(requireContext(), errorCode, exception.message ?: "")
            eventEmitter.emit(OfflineEvent.Error(errorCode, formattedMessage, exception))
        } catch (exception: IOException) {
            currentCoroutineContext().ensureActive()
            // The message names the content data file path, not the exception's own message.
            val errorCode = OfflineErrorCode.FileAccessDenied
            val formattedMessage = DeficiencyMessageProvider.formatMessage(
                requireContext(),
                errorCode,
                offlineContent.contentDataFile().path,
            )
            eventEmitter.emit(OfflineEvent.Error(errorCode, formattedMessage))
        } catch (exception: androidx.media3.exoplayer.drm.UnsupportedDrmException) {
            currentCoroutineContext().ensureActive()
            val errorCode = OfflineErrorCode.DrmUnsupported
            val formattedMessage = DeficiencyMessageProvider.formatMessage(requireContext(), errorCode)
            eventEmitter.emit(OfflineEvent.Error(errorCode, formattedMessage, exception))
        } catch (exception: InterruptedException) {
            eventEmitter.emit(
                OfflineEvent.Warning(
                    OfflineWarningCode.DrmGeneral,
                    "DRM license update was canceled.",
                ),
            )
            exception.printStackTrace()
        }
    }

    private fun ensureNotReleased() {
        if (released) {
            throw IllegalStateException("You must not use the OfflineContentManager after it has been released.")
        }
    }

    /**
     * Guards the asynchronous completion path, which can finish after release() has already
     * cleared the listener.
     */
    private fun notifyIfNotReleased() {
        if (released) return

        notifyListenerLicenseUpdated()
    }

    private fun notifyListenerLicenseUpdated() {
        listener?.onDrmLicenseUpdated(offlineContent.sourceConfig)
    }

    private fun requireContext(): Context = context ?: throw IllegalStateException(
        "You must not use the OfflineContentManager after it has been released.",
    )

    /**
     * The synchronized call to acquireLicenseInformation re-enters the same monitor. If the stored
     * license has no data, the result is (0, 0).
     */
    @Synchronized
    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation {
        ensureNotReleased()

        return acquireLicenseInformation(OfflineLicense(drmFile = offlineContent.drmFile()).data)
    }

    /**
     * Does nothing when no key set id is stored. Server and file failures become OfflineEvent
     * errors or warnings and are not thrown.
     */
    @Synchronized
    override fun releaseLicense() {
        ensureNotReleased()

        try {
            val offlineLicense = OfflineFileFactory.createOfflineLicense(offlineContent.drmFile())
            val offlineLicenseKeySetId = offlineLicense.data
            if (offlineLicenseKeySetId != null) {
                val drmConfig = offlineContent.sourceConfig.drmConfig
                // Without a DRM config, the result is a DrmUnsupported error, and the method
                // returns before the local license is deleted.
                if (drmConfig == null) {
                    val errorCode = OfflineErrorCode.DrmUnsupported
                    val formattedMessage = DeficiencyMessageProvider.formatMessage(requireContext(), errorCode)
                    eventEmitter.emit(OfflineEvent.Error(errorCode, formattedMessage))
                    return
                }

                try {
                    DrmLicenseUtils.renewOfflineLicense(
                        offlineLicenseKeySetId,
                        drmConfig,
                        userAgent,
                        SourceWarningListenerAdapter(licenseCallback),
                    )
                } catch (e: DrmSession.DrmSessionException) {
                    // A server-side failure is only a warning; the steps below still delete the
                    // local license and notify the listener.
                    val warningHint = "Releasing the DRM license failed. " +
                        "Please check if the DRM server is properly configured " +
                        "to support releasing acquired licenses"
                    eventEmitter.emit(OfflineEvent.Warning(OfflineWarningCode.DrmLicenseReleaseFailed, "$warningHint Reason: ${e.message}"))
                    e.printStackTrace()
                }

                // Runs whether or not the server call succeeded, so the stored key set id is gone
                // afterwards.
                offlineLicense.delete()

                notifyListenerLicenseUpdated()
            }
        } catch (cause: androidx.media3.exoplayer.drm.UnsupportedDrmException) {
            // Here the media3 UnsupportedDrmException is reported as DrmGeneral, with its message
            // as the format argument.
            val errorCode = OfflineErrorCode.DrmGeneral
            val formattedMessage = DeficiencyMessageProvider.formatMessage(requireContext(), errorCode, cause.message ?: "")
            eventEmitter.emit(OfflineEvent.Error(errorCode, formattedMessage, cause))
        } catch (cause: IOException) {
            val errorCode = OfflineErrorCode.FileAccessDenied
            val formattedMessage = DeficiencyMessageProvider.formatMessage(
                requireContext(),
                errorCode,
                offlineContent.contentDataFile().path,
            )
            eventEmitter.emit(OfflineEvent.Error(errorCode, formattedMessage))
        }
    }

    /**
     * ensureNotReleased runs before the connectivity check, so a released manager always throws
     * IllegalStateException.
     */
    @Synchronized
    @Throws(NoConnectionException::class)
    override fun setAutoRenew(autoRenew: Boolean) {
        ensureNotReleased()

        // With no connection, this throws before any job is cancelled, so an update that is
        // already running keeps going.
        if (!networkConnectionStateProvider.isInternetAvailable()) {
            throw NoConnectionException("No network connection available")
        }

        // Cancelling is cooperative, so the previous job's IO work may still finish, but its
        // completion is then dropped by the cancellation checks.
        licenseJob?.cancel()
        licenseJob = scope.launch { updateLicensesSuspending(autoRenew) }
    }
}
