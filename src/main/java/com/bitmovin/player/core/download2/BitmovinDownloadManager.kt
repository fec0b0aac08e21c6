/*
 * Extends the media3 DownloadManager so downloads run only while a license condition passes, takes
 * its requirements from a shared provider, and persists a suspended or resumable state plus
 * counters of completed downloads. Pause and resume requests go through pauseState: a request
 * records what is pending and forwards to the parent. The manager's own onIdle and
 * onDownloadChanged callbacks then confirm it, write the state to the DownloadStateManager and
 * notify OfflineStateListeners. The nested LicensedInternalHandler gates downloads on the license,
 * handles the extra sync message and marks stopped downloads as completed or failed. Both
 * companion providers are lateinit and must be assigned before the methods that read them run.
 */
package com.bitmovin.player.core.download2

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloaderFactory
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import com.bitmovin.player.core.storage.DownloadState
import com.bitmovin.player.core.condition.Condition
import com.bitmovin.player.core.condition.DownloadStateManager
import com.bitmovin.player.core.condition.RequirementsChangeListener
import com.bitmovin.player.core.deficiency.DownloadErrorUtils
import com.bitmovin.player.core.download.DownloadProgressUtils
import java.io.File
import java.io.IOException

@Suppress("CanBeParameter")
internal open class BitmovinDownloadManager(
    context: Context,
    downloadIndex: WritableDownloadIndex,
    downloaderFactory: DownloaderFactory,
    downloadStateFile: File,
    completedTaskCountFile: File,
    completedTaskWeightFile: File
) : DownloadManager(context, downloadIndex, downloaderFactory), DownloadManager.Listener {

    /**
     * Shared by every instance and read by createInternalHandler, createRequirementsWatcher,
     * getRequirements and setRequirements; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        internal lateinit var bitmovinLicenseProvider: Condition
        internal lateinit var bitmovinRequirementsProvider: RequirementsChangeListener
    }

    /**
     * A HashSet, so adding the same listener twice returns false and it is still notified only
     * once per event.
     */
    private val offlineStateListeners: MutableSet<OfflineStateListener> = HashSet()

    /**
     * None means no change is pending. Paused means a pause was requested and is confirmed in
     * onIdle. Resumed means a resume was requested and is confirmed by the next onDownloadChanged,
     * or by onIdle when no download changes.
     */
    private var pauseState: ResumeState = ResumeState.None
    /**
     * Holds the persisted state and both completed counters in the three files passed in;
     * reloadState rereads them.
     */
    private val stateStore: DownloadStateManager

    init {
        stateStore = DownloadStateManager(
            downloadStateFile,
            completedTaskCountFile,
            completedTaskWeightFile
        )
        // Restores the persisted state: Suspended pauses and any other state resumes. pauseState
        // is already None here because its initializer sits above this block, and each call
        // returns early when the parent's downloadsPaused already matches.
        if (stateStore.state == DownloadState.Suspended) {
            pauseDownloads()
        } else {
            resumeDownloads()
        }
        // Registers this manager for its own callbacks, which are what move pauseState back to
        // None and write the state.
        addListener(this)
    }

    /**
     * Both counters grow in onDownloadChanged on each STATE_COMPLETED update.
     */
    val completedTaskCount: Int get() = stateStore.completedTasks
    val completedTaskWeight: Int get() = stateStore.completedWeight

    override fun pauseDownloads() {
        synchronized(pauseState) {
            // Example: pausing while a resume is pending (Resumed) drops it to None and still
            // pauses the parent, so no Resumable state is written. Pausing while already Paused,
            // or while None with the parent already paused, returns before the parent is called.
            pauseState = when (pauseState) {
                ResumeState.None -> {
                    if (downloadsPaused) {
                        return
                    }
                    ResumeState.Paused
                }
                ResumeState.Resumed -> ResumeState.None
                ResumeState.Paused -> return
            }
            super.pauseDownloads()
        }
    }

    override fun resumeDownloads() {
        synchronized(pauseState) {
            // Mirrors pauseDownloads: resuming while a pause is pending cancels it to None, so
            // onIdle writes no Suspended state; a second resume while Resumed does nothing.
            pauseState = when (pauseState) {
                ResumeState.None -> {
                    if (!downloadsPaused) {
                        return
                    }
                    ResumeState.Resumed
                }
                ResumeState.Resumed -> return
                ResumeState.Paused -> ResumeState.None
            }
            super.resumeDownloads()
        }
    }

    fun addOfflineStateListener(offlineStateListener: OfflineStateListener): Boolean {
        return offlineStateListeners.add(offlineStateListener)
    }

    fun removeOfflineStateListener(offlineStateListener: OfflineStateListener): Boolean {
        return offlineStateListeners.remove(offlineStateListener)
    }

    private fun notifySuspended() {
        offlineStateListeners.forEach { it.onSuspended() }
    }

    private fun notifyResumed() {
        offlineStateListeners.forEach { it.onResumed() }
    }

    // Asks the internal handler to re-sync the download tasks
    fun scheduleTaskSync() {
        // Raised before posting so the parent counts this message as pending work.
        ++pendingMessages
        internalHandler.sendEmptyMessage(LicensedInternalHandler.MSG_SYNC_TASKS)
    }

    override fun createInternalHandler(
        internalThread: HandlerThread,
        downloadIndex: WritableDownloadIndex,
        downloaderFactory: DownloaderFactory,
        mainHandler: Handler
    ): InternalHandler {
        // Reads maxParallelDownloads, minRetryCount and downloadsPaused from the parent at the
        // moment of the call, and the license condition from the companion.
        return LicensedInternalHandler(
            internalThread,
            downloadIndex,
            downloaderFactory,
            mainHandler,
            maxParallelDownloads,
            minRetryCount,
            downloadsPaused,
            bitmovinLicenseProvider
        )
    }

    override fun createRequirementsWatcher(
        context: Context,
        requirementsListener: RequirementsWatcher.Listener,
        requirements: Requirements
    ): RequirementsWatcher {
        // The requirements argument is not used; the provider builds the watcher with its own
        // requirements.
        return bitmovinRequirementsProvider.createWatcher(context, requirementsListener)
    }

    fun reloadState() {
        stateStore.reload()
    }

    // Creates the requirements watcher through the overridden factory method and
    // applies its initial state
    fun startRequirementsWatching() {
        requirementsWatcher =
            createRequirementsWatcher(context, requirementsListener, requirements)
        // start returns the requirements that are not met now, and passing them straight to
        // onRequirementsStateChanged applies them without waiting for a change event.
        val initialNotMetRequirements = requirementsWatcher!!.start()
        onRequirementsStateChanged(requirementsWatcher!!, initialNotMetRequirements)
    }

    override fun getRequirements(): Requirements {
        return bitmovinRequirementsProvider.requirements
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        error: Exception?
    ) {
        synchronized(pauseState) {
            // Any download change confirms a pending resume before onIdle would.
            if (pauseState == ResumeState.Resumed) {
                pauseState = ResumeState.None
                stateStore.state = DownloadState.Resumable
                notifyResumed()
            }
        }

        // Counted on every completed update this listener receives, and the weight total grows by
        // that task's weight from DownloadProgressUtils.
        if (download.state == Download.STATE_COMPLETED) {
            stateStore.incrementCompletedTasks()
            stateStore.addCompletedWeight(DownloadProgressUtils.getTaskWeight(download))
        }
    }

    override fun onIdle(downloadManager: DownloadManager) {
        synchronized(pauseState) {
            // A requested pause takes effect only once the manager is idle: persist Suspended,
            // then notify listeners. A resume that no download change confirmed is confirmed here.
            if (pauseState == ResumeState.Paused) {
                pauseState = ResumeState.None
                stateStore.state = DownloadState.Suspended
                notifySuspended()
            } else if (pauseState == ResumeState.Resumed) {
                pauseState = ResumeState.None
                stateStore.state = DownloadState.Resumable
                notifyResumed()
            }
        }
    }

    override fun setRequirements(requirements: Requirements) {
        // The requirements live in the provider, so getRequirements reflects this change only
        // through it.
        bitmovinRequirementsProvider.updateRequirements(requirements, context)
    }

    class LicensedInternalHandler(
        thread: HandlerThread,
        downloadIndex: WritableDownloadIndex,
        downloaderFactory: DownloaderFactory,
        mainHandler: Handler,
        maxParallelDownloads: Int,
        minRetryCount: Int,
        paused: Boolean,
        bitmovinLicenseProvider: Condition
    ) : InternalHandler(
        thread,
        downloadIndex,
        downloaderFactory,
        mainHandler,
        maxParallelDownloads,
        minRetryCount,
        paused
    ) {

        companion object {
            const val MSG_SYNC_TASKS = 1001
        }

        private val licenseProvider: Condition = bitmovinLicenseProvider

        override fun canDownloadsRun(): Boolean {
            // The license is checked first; when it fails, the parent's checks are skipped and no
            // download may run.
            return licenseProvider.check() && super.canDownloadsRun()
        }

        override fun handleCustomMessage(message: Message) {
            when (message.what) {
                // Handles the message posted by scheduleTaskSync; every other code goes to the
                // parent.
                MSG_SYNC_TASKS -> syncTasks()
                else -> super.handleCustomMessage(message)
            }
        }

        // Marks the stopped download as completed or failed, stores it in the index
        // and posts the update to the main handler.
        override fun onDownloadTaskStopped(download: Download, error: Exception?) {
            // Example: a null error gives STATE_COMPLETED with FAILURE_REASON_NONE. An error that
            // DownloadErrorUtils calls fatal gives STATE_FAILED with reason 1001, and any other
            // error gives STATE_FAILED with FAILURE_REASON_UNKNOWN. Content length and progress
            // carry over unchanged.
            val newDownload =
                Download(
                    download.request,
                    if (error == null) Download.STATE_COMPLETED else Download.STATE_FAILED,
                    download.startTimeMs,
                    /* updateTimeMs= */ System.currentTimeMillis(),
                    download.contentLength,
                    download.stopReason,
                    // 1001 marks a fatal failure
                    if (error == null) Download.FAILURE_REASON_NONE else if (DownloadErrorUtils.isFatalError(error)) 1001 else Download.FAILURE_REASON_UNKNOWN,
                    download.progress
                )
            // Removed from the in-memory list before the snapshot below is taken, so the posted
            // list no longer holds it.
            downloads.remove(getDownloadIndex(newDownload.request.id))

            try {
                // A failed index write is only logged and the update is still posted, so the main
                // thread can see a state the index lacks.
                downloadIndex.putDownload(newDownload)
            } catch (e: IOException) {
                Log.e("Bitmovin", "Failed to update index.", e)
            }
            // The list is copied so the main thread gets a snapshot that later changes on this
            // thread do not alter.
            val update =
                DownloadUpdate(
                    newDownload,  /* isRemove= */false, ArrayList(downloads),  /* finalException= */error
                )
            mainHandler.obtainMessage(3, update).sendToTarget()
        }
    }
}
