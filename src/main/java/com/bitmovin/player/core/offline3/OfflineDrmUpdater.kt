/*
 * Starts a DRM license update for offline content whenever a download is reported completed or
 * updated, unless the updater is disabled. configure() must be called first, because the IO
 * handler, user agent and error callback are lateinit, and any update started before configure()
 * would fail on access. Each update object is posted to the IO handler, so it runs on that
 * handler's thread. Failures come back through drmListener, which maps each exception to an error
 * code and message arguments for errorCallback.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.os.Handler
import androidx.media3.common.StreamKey
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException

/**
 * Posts DRM license updates of offline content to the IO handler.
 */
internal class OfflineDrmUpdater {
    /**
     * The error is typed Any because it may hold a source, offline or player error code.
     */
    private lateinit var errorCallback: (contentId: String, error: Any, args: Array<String>) -> Unit

    private lateinit var ioHandler: Handler
    private lateinit var userAgent: String
    /**
     * When true, both download callbacks are ignored; an update that is already posted still runs.
     */
    private var disabled = false

    fun configure(ioHandler: Handler, userAgent: String, errorCallback: (contentId: String, error: Any, args: Array<String>) -> Unit) {
        this.ioHandler = ioHandler
        this.userAgent = userAgent
        this.errorCallback = errorCallback
    }

    fun onDownloadCompleted(offlineContent: OfflineContent, download: Download, context: Context) {
        // A completion notice counts only if the download's state is STATE_COMPLETED.
        if (!disabled && download.state == Download.STATE_COMPLETED) {
            startDrmUpdate(offlineContent, download.request.streamKeys, context)
        }
    }

    private fun startDrmUpdate(offlineContent: OfflineContent, streamKeys: List<StreamKey>, context: Context) {
        // A new updater is built for every call, using the stream keys of the download request.
        val drmLicenseUpdater = OfflineFormatUtils.createLicenseUpdater(offlineContent, userAgent, streamKeys, context)
        drmLicenseUpdater.setListener(drmListener)

        // Posting returns at once; the result arrives later through drmListener on the handler's
        // thread.
        ioHandler.post(drmLicenseUpdater)
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    /**
     * Unlike onDownloadCompleted, this starts an update without checking the download state.
     */
    fun onDownloadUpdated(offlineContent: OfflineContent, download: Download, context: Context) {
        if (disabled) return

        startDrmUpdate(offlineContent, download.request.streamKeys, context)
    }

    private val drmListener = object : DrmLicenseUpdater.LicenseUpdateListener {
        override fun onLicenseUpdateError(contentId: String, exception: Exception) {
            // DrmSessionException must be checked before IOException because it is an IOException.
            // UnsupportedDrmException here is the player API type, and any other exception maps to
            // PlayerErrorCode.General.
            val errorData = when (exception) {
                is DrmSession.DrmSessionException -> {
                    SourceErrorCode.DrmGeneral to arrayOf(exception.message ?: "")
                }

                is IOException -> {
                    OfflineErrorCode.FileAccessDenied to arrayOf(exception.message ?: "")
                }

                is UnsupportedDrmException -> {
                    SourceErrorCode.DrmUnsupported to emptyArray<String>()
                }

                else -> {
                    PlayerErrorCode.General to emptyArray<String>()
                }
            }

            errorCallback(contentId, errorData.first, errorData.second)
        }

        override fun onLicenseUpdated(contentId: String, wasUpdated: Boolean) {
            // A successful update is only logged, whether or not the license actually changed.
            Log.d("Bitmovin", "Finished DRM update for $contentId. Updated: $wasUpdated")
        }
    }
}
