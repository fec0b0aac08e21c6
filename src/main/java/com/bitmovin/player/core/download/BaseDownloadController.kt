/*
 * Drives the offline download of one OfflineContent: it builds a cached HTTP data source chain,
 * asks a subclass for a DownloadHelper, and listens to a DownloadManager whose events feed a
 * progress tracker and the DownloadControllerListener. Construction registers the listeners and
 * posts helper preparation to the track-state handler thread. A successful prepare reads stored
 * track states, replays the manager's stored downloads through the same listener, and marks the
 * controller loaded. Download callbacks, loading and failure run under the read side of a
 * read-write lock and return early once released, while release takes the write side. The
 * thumbnail entry state lives in state and changes through resetState, applyState and
 * applyTrackState, each reporting whether it changed.
 */
package com.bitmovin.player.core.download

import android.content.Context
import android.net.Uri
import android.os.HandlerThread
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.factory3.CacheSourceUtils
import com.bitmovin.player.core.http.ExtendedDataSourceFactory
import com.bitmovin.player.core.http.TransferListenerHttpDataSourceFactory
import com.bitmovin.player.core.http.UserAgentHttpDataSourceFactory
import com.bitmovin.player.core.download.DownloadUtils.toOfflineState
import com.bitmovin.player.core.download2.OfflineStateListener
import com.bitmovin.player.core.offline4.OfflineSourceFactory
import com.bitmovin.player.core.offline.contentDataFile
import com.bitmovin.player.core.offline.dataFile
import com.bitmovin.player.core.offline.serializeContent
import com.bitmovin.player.core.options.OfflineContentState
import com.bitmovin.player.core.options.ThumbnailOptionState
import com.bitmovin.player.core.source.MimeType
import com.bitmovin.player.core.source.toUri
import com.bitmovin.player.core.storage.KeySetProvider
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.core.storage.WebVttTrackProvider
import com.bitmovin.player.core.trackstate.createKeySetProvider
import com.bitmovin.player.core.deficiency.HttpDataSourceFactoryProvider
import com.bitmovin.player.core.warning.WarningCallback
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal abstract class BaseDownloadController(
    val offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    trackStateHandlerThread: HandlerThread,
    val downloadType: String,
    warningCallback: WarningCallback,
) : DownloadController {
    /**
     * Bottom of the data source chain, an HTTP factory sending the given user agent; each of the
     * next three factories wraps the one before it.
     */
    private val httpDataSourceFactory: DefaultHttpDataSource.Factory = UserAgentHttpDataSourceFactory.create(userAgent)
    /**
     * Wraps the HTTP factory so transfer problems are reported through the warning callback; no
     * transfer listener is attached.
     */
    private val warningDataSourceFactory: TransferListenerHttpDataSourceFactory =
        TransferListenerHttpDataSourceFactory(
            transferListener = null,
            warningCallback = HttpDataSourceFactoryProvider.create(warningCallback),
            factory = httpDataSourceFactory,
        )
    /**
     * Adds context-aware handling on top of the HTTP chain and becomes the upstream that the cache
     * factory reads from.
     */
    private val dataSourceFactory: DataSource.Factory = ExtendedDataSourceFactory(
        context = context,
        transferListener = null,
        baseDataSourceFactory = warningDataSourceFactory,
    )
    /**
     * The cache comes from CacheFolderRegistry for this content's data file, and the content's
     * resourceIdentifierCallback is passed through unchanged.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory = CacheSourceUtils.createCacheDataSourceFactory(
        upstreamDataSourceFactory = dataSourceFactory,
        cache = CacheFolderRegistry.getOrCreateCache(offlineContent.dataFile(), context),
        resourceIdentifierCallback = offlineContent.resourceIdentifierCallback,
        shouldCacheLocalContent = false,
    )

    val uri: Uri = offlineContent.sourceConfig.url.toUri()
    /**
     * Calls the abstract createDownloadHelper during base construction, so a subclass override
     * runs before that subclass's own properties are initialized and must not read them.
     */
    val downloadHelper: DownloadHelper = createDownloadHelper(
        cacheDataSourceFactory = cacheDataSourceFactory,
        context = context,
    )
    /**
     * Store of saved track states in the content data file, read once in loadTrackStates.
     */
    private val trackStateStore: KeySetProvider = createKeySetProvider(offlineContent.contentDataFile())

    /**
     * Handler on the track-state thread; helper preparation and progress syncs are posted here,
     * and release clears its queue.
     */
    private val handler = DownloadUtils.createHandler(trackStateHandlerThread)
    /**
     * Callbacks take the read side and release takes the write side, so release waits for a
     * callback in progress and later callbacks see released and return.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * Thumbnail entry state, starting at NotDownloaded; subclasses may also write it since it is
     * protected.
     */
    protected var state = OfflineOptionEntryState.NotDownloaded

    /**
     * Set true by loadDownloads and false by setFailed; failed is always flipped opposite to it at
     * both sites.
     */
    private var loaded = false

    private var failed = false

    /**
     * Lets handlePause and handleResume notify only on a real transition, not on repeated calls.
     */
    private var paused = false

    /**
     * Once set it is never cleared, so every guarded entry point stays inert after release.
     */
    private var released = false

    private val downloadManager = OfflineDownloadRegistry.getOrCreateDownloadManager(
        content = offlineContent,
        context = context,
        userAgent = userAgent,
        warningCallback = warningCallback,
    )

    /**
     * Progress tracker over the download manager, refreshed at DOWNLOAD_STATE_DELAY_MS intervals.
     */
    val downloadStateMachine = DownloadProgressUtils.createProgressTracker(downloadManager, DOWNLOAD_STATE_DELAY_MS)
    private var listener: DownloadControllerListener? = null

    /**
     * Produces at most one request, for the thumbnail WebVTT track, and only when a thumbnail
     * option and a thumbnail track both exist and the action is Download; its id is the content
     * path followed by "thumb", and the serialized content travels as request data.
     */
    override fun getDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack
        val thumbnailOption = offlineContentOptions.thumbnailOption
        return when {
            thumbnailOption != null && thumbnailTrack != null -> {
                val data = serializeContent(offlineContent)
                when (thumbnailOption.action) {
                    OfflineOptionEntryAction.Download -> listOf(
                        DownloadRequest.Builder(buildDownloadKey(DownloadUtils.THUMBNAIL_TRACK_ID), Uri.parse(thumbnailTrack.url))
                            .setMimeType(MimeType.SubtitleFormatType.WebVtt.mimeType)
                            .setData(data)
                            .build(),
                    )

                    else -> emptyList()
                }
            }

            else -> emptyList()
        }
    }

    /**
     * Invoked from the downloadHelper initializer, before any subclass property exists.
     */
    abstract fun createDownloadHelper(cacheDataSourceFactory: DataSource.Factory, context: Context): DownloadHelper

    /**
     * Returns the THUMBNAIL_TRACK_ID with the same content-path prefix that
     * getDownloadRequests puts on its request id.
     */
    override fun getDeleteKeys(offlineContentOptions: OfflineContentOptions): List<String> =
        when {
            offlineContent.sourceConfig.thumbnailTrack == null -> emptyList()
            offlineContentOptions.thumbnailOption?.action != OfflineOptionEntryAction.Delete -> emptyList()
            else -> listOf(buildDownloadKey(DownloadUtils.THUMBNAIL_TRACK_ID))
        }

    /**
     * Example: StreamKey(0, 1, 2) gives the content path followed by "0:1:2", the same prefix
     * scheme as the thumbnail key.
     */
    fun getStreamKeyId(streamKey: StreamKey): String {
        return buildDownloadKey(DownloadUtils.toStreamKeyId(streamKey))
    }

    /**
     * Receives the states read from trackStateStore during loadDownloads; it is skipped when that
     * read throws IOException.
     */
    abstract fun onTrackStatesLoaded(trackStates: Array<TrackState>)

    /**
     * Called from the base init block, so it runs after every base property is set but before any
     * subclass property initializer.
     */
    abstract fun initialize()

    /**
     * Queued, downloading and removing downloads become tracked tasks; when none are active
     * afterwards, periodic updates stop and one final progress update is pushed.
     */
    open fun onDownloadUpdated(download: Download) {
        // begin to track download progress
        if (download.state == Download.STATE_QUEUED ||
            download.state == Download.STATE_DOWNLOADING ||
            download.state == Download.STATE_REMOVING
        ) {
            downloadStateMachine.addTask(download.request.id)
        }

        if (downloadStateMachine.hasActiveDownloads()) {
            downloadStateMachine.start()
        } else {
            downloadStateMachine.stopUpdates()
            downloadStateMachine.updateProgress()
        }
    }

    open fun onDownloadFailed(download: Download, exception: Exception?) {
        // failure reason reported when the device runs out of storage
        if (download.failureReason == 1001) {
            sendError(OfflineErrorCode.InsufficientStorage)
        } else {
            // Any other failure goes out as DownloadFailed with the exception's message, which is
            // null when no exception was given.
            sendError(OfflineErrorCode.DownloadFailed, exception?.message, exception)
        }
    }

    /**
     * Drops the task and stops periodic updates once nothing is active; unlike onDownloadUpdated,
     * no final progress update is pushed.
     */
    open fun onDownloadRemoved(download: Download) {
        downloadStateMachine.removeTask(download.request.id)

        val hasActiveDownloads = downloadStateMachine.hasActiveDownloads()
        if (!hasActiveDownloads) {
            downloadStateMachine.stopUpdates()
        }
    }

    /**
     * The three handle methods share one pattern: take the read lock, skip after release, then
     * call the open hook that a subclass may override.
     */
    private fun handleDownloadChanged(download: Download) {
        lock.read {
            if (released) {
                return
            }
            onDownloadUpdated(download)
        }
    }

    private fun handleDownloadRemoved(download: Download) {
        lock.read {
            if (released) {
                return
            }
            onDownloadRemoved(download)
        }
    }

    private fun handleDownloadError(download: Download, exception: Exception?) {
        lock.read {
            if (released) {
                return
            }
            onDownloadFailed(download, exception)
        }
    }

    /**
     * Base behaviour only pushes one progress update; it is reached from the handler thread
     * through postToHandler.
     */
    open fun resumeTasks() {
        downloadStateMachine.updateProgress()
    }

    override fun isLoaded(): Boolean = loaded

    override fun isFailed(): Boolean = failed

    override fun setListener(listener: DownloadControllerListener?) {
        this.listener = listener
    }

    private fun buildDownloadKey(prefix: String): String {
        return DownloadUtils.toDownloadKey(prefix, offlineContent)
    }

    /**
     * These notifications are silently dropped while no listener is set, including after release.
     */
    fun reportProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    fun sendError(code: OfflineErrorCode, message: String? = null, cause: Exception? = null) {
        listener?.onError(code, message, cause)
    }

    fun notifyFinished() {
        listener?.onFinished()
    }

    fun notifyStarted() {
        listener?.onStarted()
    }

    open fun onLoadStarted() {}

    /**
     * On IOException the error carries the store file's path and onTrackStatesLoaded is skipped,
     * yet loadDownloads continues and still marks the controller loaded.
     */
    private fun loadTrackStates() {
        val trackStates = try {
            trackStateStore.read(*OfflineSourceFactory.defaultExtractors)
        } catch (ioException: IOException) {
            sendError(OfflineErrorCode.FileAccessDenied, trackStateStore.file.absolutePath)
            return
        }

        onTrackStatesLoaded(trackStates)
    }

    /**
     * Replays every download in the manager's index through downloadListener as if it had just
     * changed, so restored entries take the same failure and update paths; re-entering the read
     * lock from loadDownloads is allowed because the read side is reentrant, and index read errors
     * are only printed.
     */
    private fun restoreDownloads() {
        try {
            val cursor = downloadManager.downloadIndex.downloads
            cursor.use {
                if (cursor.moveToFirst()) {
                    do {
                        downloadListener.onDownloadChanged(downloadManager, cursor.download, null)
                    } while (cursor.moveToNext())
                }
            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
    }

    /**
     * Runs later on the handler thread, outside the lock; it resumes only when the tracker reports
     * progress above zero, so a reading of 0.0 does nothing.
     */
    private fun postToHandler() {
        handler.post {
            if (downloadStateMachine.getProgress() > 0.0) {
                resumeTasks()
            }
        }
    }

    /**
     * Reached from onPrepared; the sync is posted here only if the manager is already initialized,
     * otherwise onInitialized calls scheduleSync, which posts it once loaded is true, so whichever
     * event comes last triggers it.
     */
    private fun loadDownloads() {
        lock.read {
            if (released) {
                return
            }
            onLoadStarted()
            loadTrackStates()
            restoreDownloads()
            loaded = true
            failed = false
            if (downloadManager.isInitialized) {
                postToHandler()
            }
        }
    }

    /**
     * Reached from onPrepareError; reports a General error with the exception's localized message.
     */
    private fun setFailed(exception: Exception) {
        lock.read {
            if (released) {
                return
            }
            loaded = false
            failed = true
            sendError(OfflineErrorCode.General, exception.localizedMessage, exception)
        }
    }

    private fun scheduleSync() {
        lock.read {
            if (released || !isLoaded()) {
                return
            }
            postToHandler()
        }
    }

    /**
     * Returns true only on a real change: Downloading becomes NotDownloaded and gives true, while
     * NotDownloaded again gives false.
     */
    fun resetState(): Boolean {
        val oldState = state
        state = OfflineOptionEntryState.NotDownloaded
        return oldState != state
    }

    /**
     * Example: old Failed with STATE_QUEUED stays Failed and returns false; old NotDownloaded with
     * STATE_DOWNLOADING becomes Downloading and returns true.
     */
    fun applyState(download: Download): Boolean {
        val oldState = state
        state = DownloadUtils.nextState(oldState, download.state)
        return oldState != state
    }

    /**
     * Only track states keyed by a WebVttTrackProvider apply, and for those it returns true even
     * when the state did not change.
     */
    fun applyTrackState(trackState: TrackState): Boolean {
        return if (trackState.key is WebVttTrackProvider) {
            state = trackState.state.toOfflineState()
            true
        } else {
            false
        }
    }

    /**
     * Built fresh on each read from the current state; null when the source has no thumbnail
     * track.
     */
    val thumbnailEntry: OfflineContentState?
        get() {
            val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack
            return if (thumbnailTrack != null) {
                ThumbnailOptionState(thumbnailTrack.id, state = state)
            } else {
                null
            }
        }

    /**
     * A second call returns at once; the first clears the listener, unregisters both manager
     * listeners, tears down the tracker, drops queued handler work and releases the helper.
     */
    override fun release() {
        lock.write {
            if (released) {
                return
            }
            released = true

            listener = null

            downloadManager.removeListener(downloadListener)
            downloadManager.removeOfflineStateListener(networkListener)

            downloadStateMachine.setProgressListener(null)
            downloadStateMachine.reset()
            downloadStateMachine.release()

            handler.removeCallbacksAndMessages(null)
            downloadHelper.release()
        }
    }

    /**
     * Runs without the lock, driven by the manager's offline-state events.
     */
    fun handleResume() {
        if (paused) {
            paused = false
            listener?.onResumed()
        }
    }

    fun handlePause() {
        if (!paused) {
            paused = true
            listener?.onPaused()
        }
    }

    private val networkListener = object : OfflineStateListener {

        override fun onResumed() {
            handleResume()
        }

        override fun onSuspended() {
            handlePause()
        }
    }

    /**
     * A STATE_FAILED change takes the failure path; every other change, completed included, takes
     * the update path.
     */
    private val downloadListener = object : DownloadManager.Listener {

        override fun onInitialized(downloadManager: DownloadManager) {
            scheduleSync()
        }

        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            if (download.state == Download.STATE_FAILED) {
                handleDownloadError(download, finalException)
            } else {
                handleDownloadChanged(download)
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            handleDownloadRemoved(download)
        }
    }

    /**
     * A value of 100 or more is reported, then finish is notified and the tracker is reset; lower
     * values, such as 99.5, are only reported.
     */
    private val completionCallback: (Float) -> Unit = { progress ->

        reportProgress(progress)

        // Reset the state machine if the download was complete
        if (progress >= 100f) {
            notifyFinished()
            downloadStateMachine.reset()
        }
    }

    /**
     * Both outcomes follow the prepare posted in init: success loads downloads, and an IOException
     * marks the controller failed.
     */
    private val prepareCallback = object : DownloadHelper.Callback {

        override fun onPrepared(helper: DownloadHelper, tracksEnabled: Boolean) {
            loadDownloads()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            setFailed(e)
        }
    }

    /**
     * Runs after every property above, the listener objects included, so they are initialized when
     * registered; preparation is posted so it runs on the track-state thread.
     */
    init {
        downloadManager.addOfflineStateListener(networkListener)
        downloadManager.addListener(downloadListener)
        downloadStateMachine.setProgressListener(completionCallback)

        handler.post {
            downloadHelper.prepare(prepareCallback)
        }

        initialize()
    }

    companion object {
        private const val DOWNLOAD_STATE_DELAY_MS = 1000L
    }
}
